/*
 * Click listener that toasts the given button's text, read at click time so any later text change
 * is what shows.
 */
package cn.com.lanrerex.community.main;

import android.view.View;
import android.widget.Button;

import cn.com.lanrerex.community.util.CommonUtils;

class ShowButtonTextClickListener implements View.OnClickListener {
     
	final MainTabActivity activity;
	ShowButtonTextClickListener(MainTabActivity activity,Button textButton){
		this.activity = activity;
		this.textButton=textButton;
	}
	
	private final Button textButton;
	@Override
	public void onClick(View v) {
		CommonUtils.showShortToast(activity.activity, textButton.getText().toString());
    }
}
