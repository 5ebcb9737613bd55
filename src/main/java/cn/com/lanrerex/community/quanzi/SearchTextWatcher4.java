/*
 * Keeps the post search action button's label in step with the field. Empty text shows 取消 and any
 * other text shows 搜索; SearchButtonClickListener2 branches on exactly these labels.
 */
package cn.com.lanrerex.community.quanzi;

import android.text.Editable;
import android.text.TextWatcher;

import cn.com.lanrerex.community.util.CommonUtils;

class SearchTextWatcher4 implements TextWatcher {

	final PostSearchActivity activity;

	SearchTextWatcher4(PostSearchActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		String keyword = activity.searchInput.getText().toString();
		if (CommonUtils.isEmptyString(keyword)) {
			activity.actionButton.setText("取消");
		} else {
			activity.actionButton.setText("搜索");
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
