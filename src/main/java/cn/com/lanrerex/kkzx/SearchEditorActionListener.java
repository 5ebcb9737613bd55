package cn.com.lanrerex.kkzx;

import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener {

	final SearchActivity activity;

	SearchEditorActionListener(SearchActivity param1) {
		activity = param1;
	}

	@Override
	public boolean onEditorAction(TextView paramTextView, int paramInt,
			KeyEvent paramKeyEvent) {
		boolean action = false;
		// 3 is the IME "search" action
		if (paramInt == 3) {
			((InputMethodManager) activity.searchInput
					.getContext().getSystemService("input_method"))
					.hideSoftInputFromWindow(
							activity.getCurrentFocus()
									.getWindowToken(), 2);
			activity.performSearch();
			action = true;
		}
		// True consumes only the search action; any other action is left to default handling.
		return action;
	}
}
