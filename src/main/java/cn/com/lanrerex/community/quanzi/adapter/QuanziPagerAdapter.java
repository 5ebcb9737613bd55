/*
 * Pages a ViewPager through a fixed list of fragments, in list order.
 */
package cn.com.lanrerex.community.quanzi.adapter;

import android.support.v4.app.Fragment;

import java.util.ArrayList;

public class QuanziPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
	private ArrayList<Fragment> fragments;

	/**
	 * This leaves the fragment list unset, so getCount and getItem have a list to read only after
	 * the two-argument constructor.
	 */
	public QuanziPagerAdapter(android.support.v4.app.FragmentManager fm) {
		super(fm);
	}

	public QuanziPagerAdapter(android.support.v4.app.FragmentManager fm, ArrayList<Fragment> fragments) {
		super(fm);
		this.fragments = fragments;
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getItemPosition(Object object) {
		// The inherited result is POSITION_UNCHANGED, so notifyDataSetChanged keeps existing pages
		// rather than recreating them.
		return super.getItemPosition(object);
	}
}
