/*
 * Keeps the tab radio buttons in step with the pager by checking the radio group child at the
 * selected page's position.
 */
package cn.com.lanrerex.kkzx;

import android.support.v4.view.ViewPager;
import android.widget.RadioButton;

class SickBaikePageChangeListener implements ViewPager.OnPageChangeListener {
    final SickBaikeMainActivity activity;

    SickBaikePageChangeListener(SickBaikeMainActivity activity) {
        this.activity = activity;
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    public void onPageSelected(int position) {
        // Children that are not radio buttons are skipped, so the page index must match the child
        // index in the group.
        if (activity.radioGroup.getChildAt(position) instanceof RadioButton) {
            RadioButton rb = (RadioButton) activity.radioGroup.getChildAt(position);
            rb.setChecked(true);
        }
    }

    public void onPageScrollStateChanged(int state) {
    }
}
