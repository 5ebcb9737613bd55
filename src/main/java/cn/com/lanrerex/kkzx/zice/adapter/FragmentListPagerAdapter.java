/*
 * Serves ViewPager pages straight from a supplied list of fragments, so the page order and count
 * follow that list's order and size.
 */
package cn.com.lanrerex.kkzx.zice.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class FragmentListPagerAdapter extends FragmentPagerAdapter {

	/**
	 * Held by reference; FragmentPagerAdapter calls getItem only for positions it has no fragment
	 * for yet, so later edits to the list may not show.
	 */
	List<Fragment> fragments;

	public FragmentListPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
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

}
