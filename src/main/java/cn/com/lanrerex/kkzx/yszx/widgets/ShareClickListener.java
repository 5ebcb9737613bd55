/*
 * Reports a click to the doctor popup's listener as onShareClick when one is set, then always
 * dismisses the popup.
 */
package cn.com.lanrerex.kkzx.yszx.widgets;

import android.view.View;

class ShareClickListener implements View.OnClickListener
{
	final DoctorRightPopupWindow popup;
	ShareClickListener(DoctorRightPopupWindow popupIn){
		popup = popupIn;
	}
	@Override
	public void onClick(View v)
	{
		if(popup.listener != null){
			popup.listener.onShareClick();
		}
		popup.dismiss();
	}
}
