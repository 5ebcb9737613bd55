/*
 * Closes the given MoreActionPopup when the popup's cancel button is tapped.
 */
package cn.com.lanrerex.community.popup;

import android.view.View;

class CancelClickListener implements View.OnClickListener {

	final MoreActionPopup popup;

	CancelClickListener(MoreActionPopup popup) {
		this.popup = popup;
	}

	@Override
	public void onClick(View v) {
		popup.dismiss();
	}

}
