/*
 * Checks the RadioGroup child at the newly selected page's index, so the tabs follow when the
 * pager is swiped. The scroll callbacks are left empty.
 */
package cn.com.lanrerex.kkzx.fragment;

import android.support.v4.view.ViewPager;
import android.widget.RadioButton;

class TabPageChangeListener implements ViewPager.OnPageChangeListener {
    final ReportManualFragment owner;

    TabPageChangeListener(ReportManualFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        // A child that is not a RadioButton, or is missing, is skipped: getChildAt returns null
        // past the end, and instanceof is false for null.
        if (owner.tabGroup.getChildAt(position) instanceof RadioButton) {
            ((RadioButton) owner.tabGroup.getChildAt(position))
                    .setChecked(true);
        }

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

}
