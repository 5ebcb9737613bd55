/*
 * When the checked tab changes, redraws each radio button in the group and moves the pager to the
 * child index of the checked one.
 */
package cn.com.lanrerex.kkzx;

import android.widget.RadioButton;
import android.widget.RadioGroup;

class SickBaikeTabCheckListener implements RadioGroup.OnCheckedChangeListener {
    final SickBaikeMainActivity activity;

    SickBaikeTabCheckListener(SickBaikeMainActivity activity) {
        this.activity = activity;
    }

    public void onCheckedChanged(RadioGroup group, int checkedId) {
        for (int i = 0; i < group.getChildCount(); ++i) {
            if (group.getChildAt(i) instanceof RadioButton) {
                RadioButton rb = (RadioButton)group.getChildAt(i);
                // The pager index is the child index, so any non-radio children before a button
                // shift its page.
                rb.invalidate();
                if (rb.isChecked())
                    activity.viewPager.setCurrentItem(i);
            }
        }
    }
}
