/*
 * Reports each category page the user selects in the information list's ViewPager to analytics.
 * The scroll callbacks are left empty.
 */
package cn.com.lanrerex.kkzx;

import android.support.v4.view.ViewPager;

import cn.com.lanrerex.patient.common.AnalyticsHelper;

class ClassifyPageChangeListener implements ViewPager.OnPageChangeListener {

    final InformationListActivity activity;

    ClassifyPageChangeListener(InformationListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        // The event value is the selected page's title from the activity's adapter. The adapter
        // must return a non-null title for every position, or toString fails.
        AnalyticsHelper.logEventKeyValue(activity, "HealthInformation", "ClassifyViewCount",
                activity.adapter.getPageTitle(position).toString());
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

}
