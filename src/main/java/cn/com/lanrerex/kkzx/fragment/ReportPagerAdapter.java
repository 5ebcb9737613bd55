/*
 * Pager adapter over ReportManualFragment's prebuilt page views. Each page's key object is the
 * View itself, added to or removed from the ViewPager by position. Titles come from the parallel
 * pageTitles list.
 */
package cn.com.lanrerex.kkzx.fragment;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

class ReportPagerAdapter extends PagerAdapter {
    final ReportManualFragment owner;

    ReportPagerAdapter(ReportManualFragment fragment) {
        owner = fragment;
    }

    @Override
    public int getCount() {
        return owner.pages.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position,
                            Object object) {
        ((ViewPager) container).removeView(owner.pages.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ((ViewPager) container).addView(owner.pages.get(position));
        // Returning the view itself as the key lets isViewFromObject match by identity.
        return owner.pages.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // The base PagerAdapter reports every page as unchanged, so existing pages are not
        // recreated on notifyDataSetChanged.
        return super.getItemPosition(object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return owner.pageTitles.get(position);
    }

}
