/*
 * Moves the ViewPager to match a tab change by scanning tabGroup's children and selecting the page
 * whose index equals the checked RadioButton's child index.
 */
package cn.com.lanrerex.kkzx;

import android.widget.RadioButton;
import android.widget.RadioGroup;

class DiseaseListRadioChangeListener implements RadioGroup.OnCheckedChangeListener {
	private DiseaseListActivity activity;

	public DiseaseListRadioChangeListener(DiseaseListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		for (int i = 0; i < group.getChildCount(); i++) {
			if (group.getChildAt(i) instanceof RadioButton) {
				RadioButton btn = (RadioButton) group.getChildAt(i);
				// Each button is redrawn so its checked look updates; the page index counts every
				// child, buttons or not.
				btn.invalidate();
				if (btn.isChecked()) {
					activity.viewPager.setCurrentItem(i);
				}
			}
		}
	}
}
