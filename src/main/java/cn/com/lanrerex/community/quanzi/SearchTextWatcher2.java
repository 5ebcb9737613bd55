/*
 * Keeps the search button of CircleSearchFragment in step with the input: it is hidden and
 * labelled "取消" while the text is empty, and visible and labelled "搜索" otherwise.
 */
package cn.com.lanrerex.community.quanzi;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import cn.com.lanrerex.community.util.CommonUtils;

class SearchTextWatcher2 implements TextWatcher{
	final CircleSearchFragment fragment;
	SearchTextWatcher2(CircleSearchFragment fragment){
		this.fragment =fragment;
	}
	@Override
	public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
		 // Reads the field's current text rather than the callback argument; the label matters
		 // because SearchButtonClickListener only searches when it reads "搜索".
		 if (CommonUtils.isEmptyString(fragment.searchInput.getText().toString())) {  
			fragment.searchButton.setText("取消");  
			fragment.searchButton.setVisibility(View.GONE);
          } else {  
        	  fragment.searchButton.setText("搜索");  
        	  fragment.searchButton.setVisibility(View.VISIBLE);
          }
	}
	@Override
	public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
			int arg3) {
		
	}
	@Override
	public void afterTextChanged(Editable arg0) {
		
	}

}
