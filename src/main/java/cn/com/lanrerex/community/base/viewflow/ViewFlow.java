/*
 * Shows a plain list Adapter as the pages of a ViewPager and keeps an optional CircleFlowIndicator
 * in step. The indicator is refreshed when the adapter is set, when its data changes, when the
 * indicator is attached and when a page is selected.
 */
package cn.com.lanrerex.community.base.viewflow;

import android.content.Context;
import android.database.DataSetObserver;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;

/**
 * 横向翻页的视图：每一页是 Adapter 的一个条目（如一页表情），翻页时通知 CircleFlowIndicator。
 */
public class ViewFlow extends ViewPager {

	private CircleFlowIndicator indicator;

	public ViewFlow(Context context) {
		super(context);
	}

	public ViewFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdapter(final Adapter adapter) {
		final PagerAdapter pages = new PagerAdapter() {
			@Override
			public int getCount() {
				return adapter.getCount();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				// No convertView is passed, so each page view is built new.
				View page = adapter.getView(position, null, container);
				container.addView(page);
				return page;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}

			@Override
			public int getItemPosition(Object object) {
				// POSITION_NONE makes the pager rebuild every page on notifyDataSetChanged, so
				// changed data appears.
				return POSITION_NONE;
			}
		};
		adapter.registerDataSetObserver(new DataSetObserver() {
			@Override
			public void onChanged() {
				pages.notifyDataSetChanged();
				updateIndicator();
			}
		});
		super.setAdapter(pages);
		// Called after super.setAdapter, so getAdapter() already returns the new pages.
		updateIndicator();
	}

	public void setFlowIndicator(CircleFlowIndicator flowIndicator) {
		indicator = flowIndicator;
		addOnPageChangeListener(new SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				updateIndicator();
			}
		});
		updateIndicator();
	}

	private void updateIndicator() {
		if (indicator != null) {
			// With no adapter the count is 0, and the indicator draws nothing.
			indicator.setPages(getAdapter() == null ? 0 : getAdapter().getCount(), getCurrentItem());
		}
	}
}
