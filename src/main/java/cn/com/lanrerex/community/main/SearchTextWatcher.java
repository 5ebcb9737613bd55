/*
 * Watches the search field of QuanZiActivity and, once the field holds text, turns the cancel view
 * into a visible search button with a SearchClickListener.
 */
package cn.com.lanrerex.community.main;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class SearchTextWatcher implements TextWatcher {
	final QuanZiActivity activity;
	
	SearchTextWatcher(QuanZiActivity activity){
		this.activity = activity;
	}


	@Override   
	public void onTextChanged(CharSequence s, int start, int before, int count) {   
		// Reads the field itself rather than s; each change that leaves text re-sets the label and
		// attaches a new listener, and emptying the field changes nothing here.
		if(activity.searchEditText.getText().toString().length()>=1){//设置文本大于1之后显示搜索
			activity.cancelSearchView.setText("搜索");
			activity.cancelSearchView.setVisibility(View.VISIBLE);
			activity.cancelSearchView.setOnClickListener(new SearchClickListener(this));
		}
	}   


	@Override   
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {   
	}   


	@Override   
	public void afterTextChanged(Editable s) {   
	}   
};
