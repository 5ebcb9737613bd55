/*
 * Reports a click to the doctor popup's listener as onCommentClick when one is set, then always
 * dismisses the popup.
 */
package cn.com.lanrerex.kkzx.yszx.widgets;

import android.view.View;

class CommentClickListener implements View.OnClickListener
{
	final DoctorRightPopupWindow popup;
	CommentClickListener(DoctorRightPopupWindow popupIn){
		popup = popupIn;
	}
	@Override
	public void onClick(View v)
	{
		if(popup.listener != null){
			popup.listener.onCommentClick();
		}
		popup.dismiss();
	}
}
