/*
 * Keeps the search screen's action button in step with the input: while the field is empty the
 * button reads 取消 and is hidden, and once it has text it reads 搜索 and is shown.
 */
package cn.com.lanrerex.community.quanzi;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import cn.com.lanrerex.community.util.CommonUtils;

class SearchTextWatcher implements TextWatcher {

	final QuanZiSouSuoActivity activity;

	SearchTextWatcher(QuanZiSouSuoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Reads the whole field instead of s, so the result is the same however the edit happened.
		String keyword = activity.searchInput.getText().toString();
		if (CommonUtils.isEmptyString(keyword)) {
			activity.cancelView.setText("取消");
			activity.cancelView.setVisibility(View.GONE);
		} else {
			activity.cancelView.setText("搜索");
			activity.cancelView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void afterTextChanged(Editable s) {

	}
}
