package cn.com.lanrerex.patient.adapter;

import android.support.v4.app.Fragment;

import java.util.ArrayList;

/**
 * 用于ViewPager在框架中的使用 param: fragment管理器、fragment list
 */
public class FragmentListAdapter extends android.support.v4.app.y {

    private ArrayList<Fragment> fragments;

    /**
     * With this constructor fragments stays null. Only the two-argument form supplies a list.
     */
    public FragmentListAdapter(android.support.v4.app.q fm) {
        super(fm);
    }

    /**
     * The caller's list is held by reference, not copied.
     */
    public FragmentListAdapter(android.support.v4.app.q fm, ArrayList<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment a(int position) {
        return fragments.get(position);
    }

    @Override
    public int b() {
        return fragments.size();
    }

    @Override
    public int a(Object object) {
        return super.a(object);
    }

}
