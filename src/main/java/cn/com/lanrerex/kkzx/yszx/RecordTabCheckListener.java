/*
 * Moves the record ViewPager to the page whose index matches the checked radio button in the tab
 * group, the reverse of RecordPageChangeListener.
 */
package cn.com.lanrerex.kkzx.yszx;

import android.widget.RadioButton;
import android.widget.RadioGroup;

class RecordTabCheckListener implements RadioGroup.OnCheckedChangeListener {
    
    final ConsultRecordActivity activity;

    RecordTabCheckListener(final ConsultRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof RadioButton) {
                RadioButton child = (RadioButton) group.getChildAt(i);
                // Every RadioButton is redrawn, not only the checked one, so the previously
                // checked tab's look updates too.
                child.invalidate();
                if (child.isChecked()) {
                    activity.viewPager.setCurrentItem(i);
                }
            }
        }
    }
}
