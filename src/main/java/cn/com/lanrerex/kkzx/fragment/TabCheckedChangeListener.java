/*
 * Moves the report pager to the page whose index equals the checked tab's child index in the
 * RadioGroup.
 */
package cn.com.lanrerex.kkzx.fragment;

import android.widget.RadioButton;
import android.widget.RadioGroup;

class TabCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
    final ReportManualFragment owner;

    TabCheckedChangeListener(ReportManualFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each radio child is invalidated so it redraws its checked state. The loop index counts
        // every child, radio or not, so page i must sit at child position i.
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof RadioButton) {
                RadioButton btn = (RadioButton) group.getChildAt(i);
                btn.invalidate();
                if (btn.isChecked()) {
                    owner.pager.setCurrentItem(i);
                }
            }
        }

    }

}
