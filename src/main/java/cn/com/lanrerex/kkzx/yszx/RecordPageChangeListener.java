/*
 * Keeps the record screen's tab group in step with its ViewPager by checking the radio button at
 * the selected page index; scroll events are ignored.
 */
package cn.com.lanrerex.kkzx.yszx;

import android.support.v4.view.ViewPager;
import android.widget.RadioButton;

class RecordPageChangeListener implements ViewPager.OnPageChangeListener {
    
    final ConsultRecordActivity activity;

    RecordPageChangeListener(final ConsultRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        // Tab children must line up with pages by index; a child that is not a RadioButton is
        // skipped.
        if (activity.tabGroup.getChildAt(position) instanceof RadioButton) {
            ((RadioButton) activity.tabGroup.getChildAt(position)).setChecked(true);
        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }
}
