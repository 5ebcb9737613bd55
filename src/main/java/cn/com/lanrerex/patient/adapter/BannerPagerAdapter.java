/*
 * Feeds a ViewPager with pages that ItemFactory objects build on demand. Each page view is created
 * and added to the container when the pager asks for a position, and removed when that page is
 * destroyed; the view itself serves as the page key. A refresh flag decides whether a data change
 * makes the pager rebuild existing pages or keep them.
 */
package cn.com.lanrerex.patient.adapter;

import android.view.View;
import android.view.ViewGroup;

import cn.com.lanrerex.patient.base.ItemFactory;

import java.util.ArrayList;
import java.util.List;

public class BannerPagerAdapter extends android.support.v4.view.PagerAdapter {

    private List<ItemFactory> pages;

    private boolean needsRefresh = false;

    public BannerPagerAdapter() {
        pages = new ArrayList<ItemFactory>();
    }

    /**
     * The given list is used directly, not copied; null becomes an empty list.
     */
    public BannerPagerAdapter(List<ItemFactory> pages) {
        if (pages == null) {
            this.pages = new ArrayList<ItemFactory>();
        } else {
            this.pages = pages;
        }
    }

    /**
     * The varargs pages are copied into a new ArrayList.
     */
    public BannerPagerAdapter(ItemFactory... pages) {
        this.pages = new ArrayList<ItemFactory>();
        for (ItemFactory factory : pages) {
            this.pages.add(factory);
        }
    }

    public void setPages(List<ItemFactory> pages) {
        if (pages == null) {
            this.pages = new ArrayList<ItemFactory>();
        } else {
            this.pages = pages;
        }
        notifyDataSetChanged();
    }

    public void addPages(List<ItemFactory> pages) {
        this.pages.addAll(pages);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Works because instantiateItem returns the view itself as the page key.
        return view == object;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return pages.get(position).getTitle();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = pages.get(position).createView(container);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // -2: 位置已失效需重建, -1: 位置不变
        return needsRefresh ? -2 : -1;
    }

    /**
     * Set this before setPages or addPages, because those call notifyDataSetChanged and the pager
     * reads getItemPosition during that call.
     */
    public void setNeedsRefresh(boolean needsRefresh) {
        this.needsRefresh = needsRefresh;
    }
}
