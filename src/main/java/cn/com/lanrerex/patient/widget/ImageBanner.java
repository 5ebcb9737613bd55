/*
 * Builds a swipeable image banner with page-indicator dots. After the optional setImageResources
 * and setListener calls, setup wraps each drawable in a full-size LinearLayout page, adds one dot
 * per page to the container, and installs ImagePagerAdapter and DotPageListener on the pager. The
 * adapter serves the prebuilt page views by position, and the listener highlights the dot of the
 * selected page or, on the last page, calls listener.onDone. Call setup once, because a second
 * call adds another row of dots. context must be an Activity.
 */
package cn.com.lanrerex.patient.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.com.lanrerex.patient.common.SimpleCallback;
import cn.com.lanrerex.patient.util.ImageScaleHelper;

import com.lanrerex.kkol.R;

import java.util.ArrayList;

public class ImageBanner {

	private Context context;
	private ViewPager pager;
	private ArrayList<View> pageViews;
	private ImageView dotView;
	private ImageView[] dots;
	private ViewGroup container;
	private int[] imageResources;
	private SimpleCallback listener;

	public int[] getImageResources() {
		return imageResources;
	}

	public void setImageResources(int[] imageResources) {
		this.imageResources = imageResources;
	}

	public SimpleCallback getListener() {
		return listener;
	}

	public void setListener(SimpleCallback listener) {
		this.listener = listener;
	}

	public ImageBanner(Context activity, ViewPager pager, LinearLayout container) {
		this.context = activity;
		this.pager = pager;
		this.container = container;
	}

	/**
	 * With no resources set, setup builds no pages and no dots.
	 */
	private final void ensureImageResources() {
		if (this.imageResources == null) {
			this.imageResources = new int[] {};
		}
	}

	public final void setup() {
		ensureImageResources();

		// 实例化ArrayList对象
		pageViews = new ArrayList<View>();

		// 遍历imageResources中的每一个对象，并创建ImageView对象
		for (int i = 0; i < imageResources.length; i++) {
			LinearLayout layout = new LinearLayout(context);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
			ImageView imageView = new ImageView(context);
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);// 按正常比例显示图片，图片会居中显示
			// The cast requires the context to be an Activity.
			ImageScaleHelper.fitLandscapeImage((Activity) context, imageView);
			imageView.setImageResource(imageResources[i]);

			layout.addView(imageView, layoutParams);
			pageViews.add(layout);
		}
		// One dot per page; DotPageListener indexes dots with the page position.
		dots = new ImageView[pageViews.size()];

		// 创建小圆点，并添加到容器中
		for (int i = 0; i < pageViews.size(); i++) {
			dotView = new ImageView(context);
			dotView.setPadding(10, 0, 10, 0);
			dots[i] = dotView;
			// Only the first dot starts highlighted, matching the pager's initial item 0.
			if (i == 0) {
				dots[i].setImageResource(R.drawable.viewpager_dian_hot);
			} else {
				dots[i].setImageResource(R.drawable.viewpager_dian);
			}
			container.addView(dots[i]);
		}

		ImagePagerAdapter pagerAdapter = new ImagePagerAdapter();
		pager.setAdapter(pagerAdapter);
		// This setter replaces any page-change listener set before.
		pager.setOnPageChangeListener(new DotPageListener());
	}

	class ImagePagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return pageViews.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public int getItemPosition(Object object) {
			// The default result is POSITION_UNCHANGED, so notifyDataSetChanged keeps the existing
			// pages.
			return super.getItemPosition(object);
		}

		/**
		 * Views are never rebuilt; the same cached view is removed here and added again when
		 * needed.
		 */
		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView(pageViews.get(position));
		}

		@Override
		public Object instantiateItem(View container, int position) {
			((ViewPager) container).addView(pageViews.get(position));
			return pageViews.get(position);
		}

		/**
		 * No pager state is saved or restored.
		 */
		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {
		}

		@Override
		public Parcelable saveState() {
			return null;
		}

		@Override
		public void startUpdate(View container) {
		}

		@Override
		public void finishUpdate(View container) {
		}
	}

	class DotPageListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int state) {
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		}

		@Override
		public void onPageSelected(int position) {
			// The last page skips the dot update. With three pages, moving from page 1 to page 2
			// calls onDone and leaves dot 1 highlighted.
			if (position == dots.length - 1) {
				if (listener != null) {
					listener.onDone();
				}
			} else {
				// After the loop only the selected dot is highlighted and every other dot shows
				// the normal image.
				for (int i = 0; i < dots.length; i++) {
					dots[position]
							.setImageResource(R.drawable.viewpager_dian_hot);
					if (position != i) {
						dots[i].setImageResource(R.drawable.viewpager_dian);
					}
				}
			}
		}

	}

}
