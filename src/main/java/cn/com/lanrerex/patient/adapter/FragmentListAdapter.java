/*
 * Serves a caller-supplied list of fragments to a ViewPager, using the fragment manager that
 * FragmentPagerAdapter keeps to attach and detach pages. getItem and getCount read the list
 * directly, and only the two-argument constructor supplies it.
 */
package cn.com.lanrerex.patient.adapter;

import android.support.v4.app.Fragment;

import java.util.ArrayList;

/**
 * 用于ViewPager在框架中的使用 param: fragment管理器、fragment list
 */
public class FragmentListAdapter extends android.support.v4.app.FragmentPagerAdapter {

    private ArrayList<Fragment> fragments;

    public FragmentListAdapter(android.support.v4.app.FragmentManager fm) {
        super(fm);
    }

    public FragmentListAdapter(android.support.v4.app.FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }

}
