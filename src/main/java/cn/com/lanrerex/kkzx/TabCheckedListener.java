/*
 * Keeps PhysicalExamListActivity's pager in step with its tab radio group: when a button becomes
 * checked, the pager moves to that button's child index.
 */
package cn.com.lanrerex.kkzx;

import android.widget.RadioButton;
import android.widget.RadioGroup;

class TabCheckedListener implements RadioGroup.OnCheckedChangeListener {
	final PhysicalExamListActivity activity;
	
	TabCheckedListener(final PhysicalExamListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each radio button child is redrawn so its checked look updates. The index counts all
        // children, so non-button children also occupy page positions.
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof RadioButton) {
            	RadioButton _btn = (RadioButton) group.getChildAt(i);
            	_btn.invalidate();
                if (_btn.isChecked()) {
                	activity.viewPager.setCurrentItem(i);
                }
            }
        }
	}
}
