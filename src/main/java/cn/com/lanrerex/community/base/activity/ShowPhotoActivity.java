/*
 * Shows a swipeable gallery of the image URLs passed in the intent. onCreate reads the URL array
 * and the starting index, sizes photoViews to match, and installs PhotoPagerAdapter and
 * PhotoPageChangeListener on the pager. The adapter builds a PhotoView2 for each page on demand
 * and stores it in photoViews, while the listener reads that array and writes currentPosition, so
 * both rely on photoViews having one slot per URL.
 */
package cn.com.lanrerex.community.base.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import cn.com.lanrerex.community.R;
import cn.com.lanrerex.community.base.component.photoview.HackyViewPager;
import cn.com.lanrerex.community.base.component.photoview.PhotoView2;

import java.io.File;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ShowPhotoActivity extends BaseActivity {
	private static final int DEFAULT_VISIBLE_COUNT = 10;
	private final int pageLimit = DEFAULT_VISIBLE_COUNT;
	private static final int MAX_VISIBLE_COUNT = DEFAULT_VISIBLE_COUNT + 1;	
	private static Context sInstance;
	private PhotoPagerAdapter adapter;		
	private DisplayImageOptions displayOptions;	
	private static String sTag = "";
	
	private static PopupWindow popupWindow;
	public static final String IMGURLS_EXTRA = "imgurls";
	public static final String IMGURLS_POS_EXTRA = "imgurls_POS";
	public static final String ACTIVITY_TAG_EXTRA = "activityTag";
	private String sourceTag;
	private String activityTag;
	private String[] imageUrls;
	private static String[] sImageUrlsCache;
	private HackyViewPager viewPager;
	PhotoView2[] photoViews;
	int currentPosition;
	
	static File sCacheFile = null;
	private static int sCurrentIndex = 0;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.sjhy_common_activity_show_view);
		sInstance = getApplicationContext();
		// The URLs sit in a Bundle extra under IMGURLS_EXTRA, which holds a String array under the
		// same key; a missing Bundle extra throws NullPointerException here.
		imageUrls = getIntent().getBundleExtra(IMGURLS_EXTRA).getStringArray(
				IMGURLS_EXTRA);
		if (imageUrls == null) {
			// A missing array becomes empty, so the pager shows no pages instead of failing.
			imageUrls = new String[0];
		}
		activityTag = getIntent().getStringExtra(ACTIVITY_TAG_EXTRA);
	 
		photoViews = new PhotoView2[imageUrls.length];
		// Defaults to the first image; setCurrentItem below moves the pager there once the adapter
		// is set.
		currentPosition = getIntent().getIntExtra(IMGURLS_POS_EXTRA, 0);
		viewPager = (HackyViewPager) findViewById(R.id.photoShowViewPager);
		viewPager.setOnPageChangeListener(new PhotoPageChangeListener(this));
		adapter = new PhotoPagerAdapter();
		viewPager.setAdapter(adapter);
		viewPager.setCurrentItem(currentPosition);
	}	

	class PhotoPagerAdapter extends PagerAdapter {
		public void setImageUrls(String[] imageUrls) {
			// Requires a non-empty array, because its first entry is logged before the pager is
			// told to refresh.
			ShowPhotoActivity.this.imageUrls = imageUrls;
			Log.i("info", "图片地址："
					+ ShowPhotoActivity.this.imageUrls[0].toString());
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			// Both branches give the array length, which is zero for an empty array.
			return ShowPhotoActivity.this.imageUrls.length == 0 ? 0
					: ShowPhotoActivity.this.imageUrls.length;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {

			// Each page's key object is the view itself, as returned by instantiateItem.
			return view == object;

		}

		/**
		 * Removes the page view for the given position from the container.
		 */
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		/**
		 * Creates the page view for the given position, starts loading its
		 * image and adds it to the container.
		 */
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			PhotoView2 photoView = new PhotoView2(ShowPhotoActivity.this);
			photoView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT));
			photoView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			ImageLoader.getInstance().displayImage(imageUrls[position],
					photoView);

			container.addView(photoView);		
		
			// Stored so that the page listener can reach this view when the user swipes away from
			// it.
			photoViews[position]=photoView;

			// Holds the last page built, which can be a neighbour the pager preloads rather than
			// the page on screen.
			sCurrentIndex = position;
			return photoView;
		}

		@Override
		public void finishUpdate(ViewGroup container) {
			super.finishUpdate(container);
		}

		@Override
		public Parcelable saveState() {
			return null;
		}
	}

	public void onPhotoSelected(int position) {

	}

	
}
