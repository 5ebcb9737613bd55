/*
 * Keeps the title field at 80 characters at most, warning with a toast and cutting the text when a
 * change pushes it over.
 */
package cn.com.lanrerex.community.user;

import android.text.Editable;
import android.text.TextWatcher;

import cn.com.lanrerex.community.util.CommonUtils;

class TextLimitWatcher implements TextWatcher {

	final PushTitleActivity2 activity;

	TextLimitWatcher(PushTitleActivity2 activity) {
		this.activity= activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// The trimmed text being over 80 means the full text has at least 81 characters, so
		// substring(0, 80) cannot go out of range.
		if(activity.titleEdit.getText().toString().trim().length()>80){
			CommonUtils.showShortToast(activity.context, "字数不能超过80");
			// setText fires this watcher again, but the cut text is at most 80 long, so the check
			// fails and it does not loop.
			activity.titleEdit.setText(activity.titleEdit.getText().toString().substring(0, 80));
			activity.titleEdit.setSelection(80);
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
		
	}

}
