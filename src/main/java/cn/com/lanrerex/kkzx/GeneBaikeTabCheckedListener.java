/*
 * Moves the pager to whichever tab became checked, scanning every child of the group and redrawing
 * each radio button so its checked look updates.
 */
package cn.com.lanrerex.kkzx;

import android.widget.RadioButton;
import android.widget.RadioGroup;

class GeneBaikeTabCheckedListener implements RadioGroup.OnCheckedChangeListener {
	final GeneBaikeListActivity activity;
	GeneBaikeTabCheckedListener(GeneBaikeListActivity activity) {
		this.activity=activity;
	}
	
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		for (int i = 0; i < group.getChildCount(); i++) {
			if (group.getChildAt(i) instanceof RadioButton) {
				RadioButton button = (RadioButton)group.getChildAt(i);
				button.invalidate();
				// The pager index is the child index, so non-radio children in the group still
				// count toward it.
				if (button.isChecked())
					activity.viewPager.setCurrentItem(i);
			}
		}
	}

}
