/*
 * Runs a category search for the keyword captured when this listener was created, not for the
 * field's current text.
 */
package cn.com.lanrerex.community.quanzi;

import android.view.View;

class CategorySearchClickListener implements View.OnClickListener {

	final CategorySearchTextWatcher owner;
	private final String keyword;

	CategorySearchClickListener(CategorySearchTextWatcher textWatcher, String keyword) {
		super();
		this.owner = textWatcher;
		this.keyword = keyword;
	}

	@Override
	public void onClick(View v) {
		owner.activity.searchCategories(keyword);
	}

}
