/*
 * Runs the community search from the keyboard's search key: it hides the soft keyboard, calls
 * performSearch and consumes the action.
 */
package cn.com.lanrerex.community.quanzi;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener {

	final CommunitySearchActivity activity;

	SearchEditorActionListener(CommunitySearchActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			InputMethodManager imm = (InputMethodManager) activity.searchInput.getContext().getSystemService(
			        Context.INPUT_METHOD_SERVICE);
			// The window token comes from the activity's currently focused view.
			imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),
			        InputMethodManager.HIDE_NOT_ALWAYS);
			activity.performSearch();
			return true;
		}
		// Other editor actions return false, so default handling still applies.
		return false;
	}
}
