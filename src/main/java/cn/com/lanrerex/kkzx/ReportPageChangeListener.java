/*
 * Logs each selected report page to analytics. When the second page is selected, it asks that page
 * to show its guide.
 */
package cn.com.lanrerex.kkzx;

import android.support.v4.view.ViewPager;

import cn.com.lanrerex.patient.common.AnalyticsHelper;
import cn.com.lanrerex.patient.report.InformeDetailPage;

/**
 * 体检详情分页变化监听
 */
class ReportPageChangeListener implements ViewPager.OnPageChangeListener {

    final InformeDetailActivity activity;

    ReportPageChangeListener(InformeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        // The event value is the title of the selected page.
        AnalyticsHelper.logEventKeyValue(activity, "PhysicalExamInformeDetail",
                "ViewCount", activity.viewPager.getAdapter().getPageTitle(position).toString());
        // Page 1 is fetched before the position check. The adapter must be a ReportPagerAdapter,
        // or the cast fails.
        InformeDetailPage pageIn = (InformeDetailPage) ((InformeDetailActivity.ReportPagerAdapter) activity.viewPager.getAdapter())
                .getPageItem(1);
        // The guide shows only for position 1 and only when that page exists. For example,
        // selecting page 0 logs the event and does nothing more.
        if (position == 1 && pageIn != null) {
            pageIn.showGuide();
        }
    }

    @Override
    public void onPageScrolled(int page, float arg0, int arg1) {

    }

    @Override
    public void onPageScrollStateChanged(int position) {

    }

}
