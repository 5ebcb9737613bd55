/*
 * Forwards a click on the blood-pressure item to the menu's listener, if one is set, then always
 * closes the menu.
 */
package cn.com.lanrerex.patient.widget;

import android.view.View;

class BloodPressureClickListener implements View.OnClickListener {

	BloodPressureClickListener(InformeDropdownMenu informeDropdownMenu) {
		menu = informeDropdownMenu;
	}

	final InformeDropdownMenu menu;
	
	@Override
	public void onClick(View v) {
		if(menu.menuListener!=null){
			menu.menuListener.onBloodPressureClick(v);
		}
		menu.dismiss();
	}
	
}
