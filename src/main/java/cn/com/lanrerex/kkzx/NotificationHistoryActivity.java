/*
 * Shows message history pages chosen by the YS extra. With no extra, both pages appear under a tab
 * strip; Report shows only InformePage, and Z shows only NotificationPage, with the tab strip
 * hidden. Any other value adds no pages. The header title set last wins.
 */
package cn.com.lanrerex.kkzx;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import cn.com.lanrerex.patient.adapter.BannerPagerAdapter;
import cn.com.lanrerex.patient.base.BaseActivity;
import cn.com.lanrerex.patient.base.ItemFactory;
import cn.com.lanrerex.patient.report.InformePage;
import cn.com.lanrerex.patient.report.NotificationPage;
import cn.com.lanrerex.patient.util.ScreenUtil;
import cn.com.lanrerex.patient.widget.PagerSlidingTabStrip;

import com.lanrerex.kkol.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息通知历史记录
 * @ClassName: NotificationHistoryActivity
 * @Description: 消息通知历史记录
 */
public class NotificationHistoryActivity extends BaseActivity
{
    private String sourceType=null;
    private ViewPager viewPager;
    private PagerSlidingTabStrip tabStrip;

    private List<ItemFactory> pages;
    private BannerPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_notification_history);

        // Null means no filter; any value also hides the tab strip below.
        sourceType=getIntent().getStringExtra("YS");

        pages = new ArrayList<ItemFactory>();

        // With no extra, all three setHeadTitle calls run and push_msg, set last, is the title
        // shown.
        if (sourceType == null || "Report".equals(sourceType))
        {
            setHeadTitle(R.string.str_system_message);
            pages.add(new InformePage(activity, UserManager.getUserInfo().userId, UserManager.getUserInfo().memberId, preferences));
        }

        if (sourceType == null || "Z".equals(sourceType))
        {
            setHeadTitle(R.string.str_tips_on_healthy);
            pages.add(new NotificationPage(activity, UserManager.getUserInfo().userId, UserManager.getUserInfo().memberId, preferences));
        }

        if (sourceType == null)
        {
            setHeadTitle(R.string.push_msg);
        }

        viewPager = (ViewPager) findViewById(R.id.ViewPager1);
        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs);

        // With a single page, the tabs are hidden but the strip is still attached to the pager
        // below.
        if (sourceType != null)
        {
            tabStrip.setVisibility(View.GONE);
        }
        tabStrip.setTextSize(ScreenUtil.spToPx(this, 17.0f));
        // The indicator spans half of each tab's width.
        tabStrip.setIndicatorWidthPercent(0.5f);

        pagerAdapter = new BannerPagerAdapter(pages);
        viewPager.setAdapter(pagerAdapter);
        tabStrip.setViewPager(viewPager);
    }
}
