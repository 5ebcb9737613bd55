/*
 * Pages through a fixed list of ready-made views: a view is added to the ViewPager when its
 * position is instantiated and removed when it is destroyed, and the view itself serves as the
 * page key.
 */
package cn.com.lanrerex.patient.adapter;

import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class ListPagerAdapter extends android.support.v4.view.PagerAdapter {

    private List<View> views;

    public ListPagerAdapter(List<View> views) {
        if (views == null) {
            this.views = new ArrayList<View>();
        } else {
            this.views = views;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    /**
     * Uses the View-container overloads and casts the container to ViewPager, so the container
     * must be a ViewPager.
     */
    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView(views.get(position));
    }

    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView(views.get(position));
        // Returning the same view that was added keeps isViewFromObject's identity check valid.
        return views.get(position);
    }

}
