/*
 * Reads the clicked tab's index from its view tag, which must hold an Integer. It tells the
 * group's listener first and then selects that tab.
 */
package cn.com.lanrerex.patient.widget;

import android.view.View;

class RoundTabClickListener implements View.OnClickListener {

	RoundTabClickListener(RoundTabRadioGroup roundTabRadioGroup) {
		group = roundTabRadioGroup;
	}

	final RoundTabRadioGroup group;
	
	@Override
	public void onClick(View v) {
		int newPosition = (Integer) v.getTag();

		if (null != group.tabClickListener) {
			group.tabClickListener.onTabSelected(v, newPosition);
		}
		
		group.selectTab(newPosition);
	}
	
}
