/*
 * Passes the clicked view to the doctor popup's listener through onFavoriteClick when one is set,
 * then always dismisses the popup.
 */
package cn.com.lanrerex.kkzx.yszx.widgets;

import android.view.View;

class FavoriteClickListener implements View.OnClickListener
{
	final DoctorRightPopupWindow popup;
	FavoriteClickListener(DoctorRightPopupWindow popupIn){
		popup = popupIn;
	}
	@Override
	public void onClick(View v)
	{
		if(popup.listener != null){
			popup.listener.onFavoriteClick(v);
		}
		popup.dismiss();
	}
}
