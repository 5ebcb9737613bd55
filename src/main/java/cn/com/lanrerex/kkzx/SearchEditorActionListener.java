package cn.com.lanrerex.kkzx;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

/**
 * Handles the keyboard's search action on the search field: it hides the soft keyboard, runs
 * performSearch and reports the event as handled. Any other action returns false, so default
 * handling goes on.
 */
class SearchEditorActionListener implements TextView.OnEditorActionListener {

	final SearchActivity activity;

	SearchEditorActionListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId,
			KeyEvent event) {
		boolean action = false;
		// getCurrentFocus() must be non-null here, because its window token is needed to hide the
		// keyboard.
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			((InputMethodManager) activity.searchInput
					.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
					.hideSoftInputFromWindow(
							activity.getCurrentFocus()
									.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			activity.performSearch();
			action = true;
		}
		return action;
	}
}
