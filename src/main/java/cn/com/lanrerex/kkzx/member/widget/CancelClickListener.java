/*
 * Closes the owning SearchPopup when the cancel view is tapped; dismissing it also clears the
 * search text.
 */
package cn.com.lanrerex.kkzx.member.widget;

import android.view.View;

class CancelClickListener implements View.OnClickListener {

	CancelClickListener(SearchPopup searchPopup) {
		this.searchPopup = searchPopup;
	}

	@Override
	public void onClick(View v) {
		searchPopup.dismiss();
	}

	final SearchPopup searchPopup;
}
