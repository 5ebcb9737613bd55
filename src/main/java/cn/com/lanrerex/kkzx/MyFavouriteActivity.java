/*
 * Hosts five favourites pages, each an ItemFactory, in a ViewPager under a PagerSlidingTabStrip.
 * Two shared click listeners serve the first three pages. When the screen restarts and
 * ActiveSessionHolder.active is set, the page currently shown receives
 * ActiveSessionHolder.currentId through its StringCallback, and the id is then cleared.
 */
package cn.com.lanrerex.kkzx;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import cn.com.lanrerex.patient.adapter.BannerPagerAdapter;
import cn.com.lanrerex.patient.base.BaseActivity;
import cn.com.lanrerex.patient.base.ItemFactory;
import cn.com.lanrerex.patient.report.ConsultedDoctorTab;
import cn.com.lanrerex.patient.report.FavoriteBaikeTab;
import cn.com.lanrerex.patient.report.FavoriteDietTab;
import cn.com.lanrerex.patient.report.FavoriteExpertTab;
import cn.com.lanrerex.patient.report.FavoriteInfoTab;
import cn.com.lanrerex.patient.util.ActiveSessionHolder;
import cn.com.lanrerex.patient.util.ScreenUtil;
import cn.com.lanrerex.patient.widget.PagerSlidingTabStrip;

import com.lanrerex.kkol.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏
 *
 * @ClassName: MyFavouriteActivity
 */
public class MyFavouriteActivity extends BaseActivity
{

    private ViewPager viewPager;
    private PagerSlidingTabStrip tabStrip;

    private List<ItemFactory> pages;

    private BannerPagerAdapter pagerAdapter;

    /**
     * Shared by the expert and consulted-doctor pages.
     */
    private AdapterView.OnItemClickListener itemClickListener = new FavouriteDoctorItemClickListener(this);

    private AdapterView.OnItemClickListener favouriteClickListener = new FavouriteInfoItemClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_my_favourite);
        // Clears any id left from before, so the first restart does not deliver a stale value.
        ActiveSessionHolder.setCurrentId(null);

        initViews();
    }

    private void initViews()
    {
        setHeadTitle(R.string.my_shoucang);

        viewPager = (ViewPager) findViewById(R.id.ViewPager1);
        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs);

        tabStrip.setTextSize(ScreenUtil.spToPx(this, 17.0f));
        // A value of 1.0 makes the indicator as wide as its tab.
        tabStrip.setIndicatorWidthPercent(1.0f);

        pages = new ArrayList<ItemFactory>();
        pages.add(new FavoriteInfoTab(this, favouriteClickListener));
        pages.add(new FavoriteExpertTab(this, UserManager.getUserInfo().userId, itemClickListener));
        pages.add(new ConsultedDoctorTab(this, UserManager.getUserInfo().userId, itemClickListener));

        pages.add(new FavoriteDietTab(this, UserManager.getUserInfo().userId));
        pages.add(new FavoriteBaikeTab(this));
        pagerAdapter = new BannerPagerAdapter(pages);
        viewPager.setAdapter(pagerAdapter);
        tabStrip.setViewPager(viewPager);
    }

    private void initRightButton()
    {
        Button rightButton = (Button) findViewById(R.id.btn_right);
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setText("编辑");
        rightButton.setBackgroundResource(0);
    }

    @Override
    protected void onRestart()
    {
        super.onRestart();

        // Both fields are set only by initViews, hence the null checks.
        if (ActiveSessionHolder.active && viewPager!=null && pages!=null)
        {
            // Casts whichever page is current, so every page that can be showing while active is
            // set must implement StringCallback.
            ActiveSessionHolder.StringCallback callback = (ActiveSessionHolder.StringCallback) pages.get(viewPager.getCurrentItem());
            callback.onResult(ActiveSessionHolder.currentId);

            // Cleared after delivery so the same id is not sent again on the next restart.
            ActiveSessionHolder.setCurrentId(null);
        }
    }
}
