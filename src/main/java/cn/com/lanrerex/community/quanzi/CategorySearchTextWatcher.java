/*
 * Watches the category search field and switches the cancel/search view to match it. Non-empty
 * text turns the view into a 搜索 button bound to the current keyword. Empty text hides the view and
 * reloads the full category list.
 */
package cn.com.lanrerex.community.quanzi;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class CategorySearchTextWatcher implements TextWatcher {

	final QuanZiFenLeiActivity activity;

	CategorySearchTextWatcher(QuanZiFenLeiActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		String keyword = activity.searchInput.getText().toString();
		if (keyword.length() >= 1) {
			activity.cancelSearchView.setText("搜索");
			activity.cancelSearchView.setVisibility(View.VISIBLE);
			// A new listener is installed on every text change, so a click always searches the
			// latest text.
			activity.cancelSearchView.setOnClickListener(new CategorySearchClickListener(
					CategorySearchTextWatcher.this, keyword));
		} else {
			activity.cancelSearchView.setVisibility(View.GONE);
			activity.requestCategories();
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void afterTextChanged(Editable s) {

	}
}
