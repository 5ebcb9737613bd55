/*
 * Handles a tap on the copy text: the popup is dismissed first, then the popup's copy listener
 * runs if one is set.
 */
package cn.com.lanrerex.kkzx.yszx.widgets;

import android.view.View;

class CopyClickListener implements View.OnClickListener {
	private final CopyPopupWindow popup;

	CopyClickListener(CopyPopupWindow copyPopupWindow) {
		this.popup = copyPopupWindow;
	}

	@Override
	public void onClick(View v) {
		this.popup.dismiss();
		if (this.popup.listener != null) {
			this.popup.listener.onCopy();
		}
	}
}
