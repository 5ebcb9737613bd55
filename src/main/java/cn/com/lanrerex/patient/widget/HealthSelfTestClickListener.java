/*
 * Passes a click on the health self-test item to the menu's listener when one is set, and closes
 * the menu either way.
 */
package cn.com.lanrerex.patient.widget;

import android.view.View;

class HealthSelfTestClickListener implements View.OnClickListener {

	HealthSelfTestClickListener(InformeDropdownMenu informeDropdownMenu) {
		menu = informeDropdownMenu;
	}

	final InformeDropdownMenu menu;
	
	@Override
	public void onClick(View v) {
		if(menu.menuListener!=null){
			menu.menuListener.onHealthSelfTestClick(v);
		}
		menu.dismiss();
	}
	
}
