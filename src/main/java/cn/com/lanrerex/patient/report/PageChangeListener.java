/*
 * Keeps the banner header in step with the pager. When a page is selected, the listener shows that
 * item's title and turns the matching indicator dot blue and all others white. Only selection is
 * handled; the scroll callbacks are empty.
 */
package cn.com.lanrerex.patient.report;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.lanrerex.kkol.R;

import java.util.List;

// 页面改变监听器(包括滚动)
class PageChangeListener implements ViewPager.OnPageChangeListener {
    final NewsPage owner;

    PageChangeListener(NewsPage owner) {
        this.owner = owner;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

        // Skips the title update when the position is outside owner.bannerItems.
        if (position < owner.bannerItems.size()) {
            owner.bannerTitle.setText(owner.bannerItems.get(position).title);
        }

        final List<ImageView> mImageViews = owner.bannerAdapter
                .getImageViews();
        for (int i = 0; i < mImageViews.size(); i++) {
            if (i == position) {
                mImageViews.get(i).setImageResource(
                        R.drawable.shape_indicator_dot_blue);
            } else {
                mImageViews.get(i).setImageResource(
                        R.drawable.shape_indicator_dot_white);
            }
        }
    }

}
