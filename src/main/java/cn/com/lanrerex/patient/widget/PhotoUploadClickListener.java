/*
 * Passes a click on the photo-upload item to the menu's listener when one is set, and closes the
 * menu either way.
 */
package cn.com.lanrerex.patient.widget;

import android.view.View;

class PhotoUploadClickListener implements View.OnClickListener {

	PhotoUploadClickListener(InformeDropdownMenu informeDropdownMenu) {
		menu = informeDropdownMenu;
	}

	final InformeDropdownMenu menu;
	
	@Override
	public void onClick(View v) {
		if(menu.menuListener!=null){
			menu.menuListener.onPhotoUploadClick(v);
		}
		menu.dismiss();
	}
	
}
