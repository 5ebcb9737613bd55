/*
 * Only onTextChanged does anything. After each change it reads the whole text of searchInput, not
 * the changed slice, and shows deleteImage when that text is non-empty; otherwise it sets
 * deleteImage to GONE so it takes no space.
 */
package cn.com.lanrerex.community.quanzi;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * 社区搜索框：有文字时显示清除图标，没有时隐藏。
 */
class SearchTextWatcher3 implements TextWatcher {

	final CommunitySearchActivity activity;

	SearchTextWatcher3(CommunitySearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		activity.deleteImage.setVisibility(activity.searchInput.getText().length() > 0 ? View.VISIBLE : View.GONE);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
