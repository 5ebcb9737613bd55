/*
 * Shows a searchable list of entries as two pages in a ViewPager driven by a RadioGroup of tabs.
 * onCreate wires the tab and page listeners, then posts message 0 through a WeakHandler 500 ms
 * later. onSearchClick builds a fresh list and detail fragment pair, links the list's results to
 * the detail page and installs both as pager pages. The right header button opens a dropdown
 * popup, but only once a list fragment exists and is not cancelled.
 */
package cn.com.lanrerex.kkzx;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;

import cn.com.lanrerex.kkzx.fragment.ScienceFragment;
import cn.com.lanrerex.kkzx.fragment.SickListFragment;
import cn.com.lanrerex.patient.base.BaseFragment;
import cn.com.lanrerex.patient.base.SearchActivity;
import cn.com.lanrerex.patient.util.ActivityUtil;
import cn.com.lanrerex.patient.widget.SearchDropdownPopup;

import com.lanrerex.kkol.R;

import java.util.ArrayList;
import java.util.List;

// 科普列表
public class GeneBaikeListActivity extends SearchActivity
{

    SearchDropdownPopup popupMenu;
    ViewPager viewPager;
    RadioGroup tabGroup;
    BaseFragment listFragment, detailFragment;
    List<BaseFragment> fragments = new ArrayList<BaseFragment>();
    List<String> titles = null;

    ActivityUtil.WeakHandler loadHandler = null;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_gene_baike_list);
        findViews();
        setListeners();
        loadHandler = new ActivityUtil.WeakHandler(this);
        // Posted after findViews and setListeners, so the views and listeners are set by the time
        // the message is handled.
        loadHandler.sendEmptyMessageDelayed(0, 500);
    }

    private void findViews()
    {
        tabGroup = (RadioGroup) findViewById(R.id.radioGroup);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
    }

    private void setListeners()
    {
        tabGroup.setOnCheckedChangeListener(new GeneBaikeTabCheckedListener(this));
        viewPager.setOnPageChangeListener(new GeneBaikePageChangeListener(this));
    }

    /**
     * Page 0 is the list and page 1 is the detail, which the list fills in. Each call replaces
     * the pair held in fragments.
     */
    @Override
    public void onSearchClick()
    {
        listFragment = new SickListFragment();
        detailFragment = new ScienceFragment();
        ((SickListFragment) listFragment).setResultListener((ScienceFragment) detailFragment);
        fragments.clear();
        fragments.add(listFragment);
        fragments.add(detailFragment);
        // A new adapter is set on each search so the pager rebuilds its pages from the refilled
        // list.
        viewPager.setAdapter(new FragmentsAdapter(getSupportFragmentManager(), fragments));
        ((SickListFragment) listFragment).setCategoryListener(new GeneBaikeTagListCallback(this));
    }

    /**
     * The popup is created on first use and reused afterwards; its search button is hidden. Before
     * a live list fragment exists, only a waiting message is shown.
     */
    @Override
    public void onClickHeadRight(View v)
    {
        super.onClickHeadRight(v);
        if (popupMenu == null)
        {
            popupMenu = new SearchDropdownPopup(this, new GeneBaikeTagSelectorCallback(this));
            popupMenu.setSearchButtonVisibility(View.GONE);
        }
        if (listFragment == null || listFragment.isCancelledFlag())
        {
            showWaitingMessage();
            return;
        }
        viewPager.requestFocus();
        getCurrentFocus();
        popupMenu.showAsDropDown(v);
    }

    /**
     * Holds the same list object as the activity, so getCount and getItem follow whatever
     * onSearchClick last put in it: two pages after a search.
     */
    class FragmentsAdapter extends FragmentStatePagerAdapter
    {
        List<BaseFragment> fragments;

        public FragmentsAdapter(FragmentManager fm, List<BaseFragment> fragments)
        {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position)
        {
            return fragments.get(position);
        }

        @Override
        public int getCount()
        {
            return fragments.size();
        }
    }
}
