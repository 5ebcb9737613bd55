/*
 * Shows health news as one ViewPager page per news category, with a sliding tab strip showing the
 * titles. LoadInformationsTask reads the cached category list and posts it to the main thread
 * through the shared handler. It then fetches fresh categories and rebuilds the pages only if none
 * are shown yet or the titles differ. InformationPagerAdapter makes a NewsPage per category and
 * gives each one the handler, the cache and the full-screen loading overlay. When the detail page
 * returns a changed item, onActivityResult copies its favorite count into the row held in
 * clickedView.
 */
package cn.com.lanrerex.kkzx;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import cn.com.lanrerex.kkzx.base.util.AdCache;
import cn.com.lanrerex.patient.adapter.InformationListAdapter;
import cn.com.lanrerex.patient.api.ApiClient;
import cn.com.lanrerex.patient.base.BaseActivity;
import cn.com.lanrerex.patient.common.ToastUtil;
import cn.com.lanrerex.patient.entity.NewsCategory;
import cn.com.lanrerex.patient.entity.NewsItem;
import cn.com.lanrerex.patient.report.NewsPage;
import cn.com.lanrerex.patient.util.ScreenUtil;
import cn.com.lanrerex.patient.widget.PagerSlidingTabStrip;

import com.lanrerex.kkol.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 健康资讯(主界面"资讯"标签): 按资讯类别分页, 每页一个资讯列表
 */
public class InformationListActivity extends BaseActivity {
	/**
	 * Key under which the last fetched category list is stored and read back on the next start.
	 */
	static final String CACHE_KEY_CATEGORIES = "NewsCategories";
	// 打开资讯详情的请求码
	static final int REQUEST_DETAIL = 200;

	private ViewPager viewPager;
	private PagerSlidingTabStrip tabStrip;
	InformationPagerAdapter adapter;
	View loadingView;
	// 最近点击的资讯条目, 详情页返回后更新它的收藏数
	View clickedView;
	/**
	 * This one cache instance is shared with every NewsPage built by the adapter.
	 */
	AdCache cache;
	/**
	 * Created together with the activity, so runnables posted from the background task run on the
	 * main thread.
	 */
	final Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_notification_history);
		setHeadTitle("健康资讯");

		cache = AdCache.getInstance(this);
		viewPager = (ViewPager) findViewById(R.id.ViewPager1);
		tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs);
		tabStrip.setTextSize(ScreenUtil.spToPx(this, 17.0f));
		tabStrip.setIndicatorWidthPercent(0.5f);

		// 加载中提示, 由资讯页在首屏数据显示后隐藏
		FrameLayout loading = new FrameLayout(this);
		ProgressBar progress = new ProgressBar(this);
		loading.addView(progress, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
		// Being clickable, the overlay takes touches itself, so the pager underneath can't be used
		// while it shows.
		loading.setClickable(true);
		// addContentView places the overlay above the layout set earlier and covers the whole
		// screen.
		addContentView(loading, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		loadingView = loading;

		adapter = new InformationPagerAdapter(this);
		viewPager.setAdapter(adapter);
		tabStrip.setViewPager(viewPager);
		tabStrip.setOnPageChangeListener(new ClassifyPageChangeListener(this));

		// Started last, after the adapter and the tab strip exist, because both cached and fetched
		// results go into the adapter.
		new LoadInformationsTask(this).execute();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful return from the detail page, with data and a remembered row, updates
		// anything.
		if (requestCode == REQUEST_DETAIL && resultCode == RESULT_OK && data != null && clickedView != null) {
			// The detail page returns the item under the key "NewsItem", the simple class name.
			NewsItem changed = (NewsItem) data.getSerializableExtra(NewsItem.class.getSimpleName());
			Object tag = clickedView.getTag(R.string.data);
			// Updates both the item kept in the row's R.string.data tag and the visible hitCount
			// text of its ViewHolder.
			if (changed != null && tag instanceof NewsItem) {
				((NewsItem) tag).favoriteCount = changed.favoriteCount;
				Object holder = clickedView.getTag();
				if (holder instanceof InformationListAdapter.ViewHolder) {
					((InformationListAdapter.ViewHolder) holder).hitCount.setText(Integer.toString(changed.favoriteCount));
				}
			}
		}
	}

	/**
	 * 每个资讯类别一页
	 */
	class InformationPagerAdapter extends PagerAdapter {
		final InformationListActivity activity;
		private final List<NewsPage> pages = new ArrayList<NewsPage>();

		InformationPagerAdapter(InformationListActivity activity) {
			this.activity = activity;
		}

		void setCategories(List<NewsCategory> categories) {
			// Old pages are dropped and one NewsPage is made per category in list order, so a
			// page's position equals its category's index.
			pages.clear();
			for (NewsCategory category : categories) {
				pages.add(new NewsPage(activity, category, new InfoItemClickListener(this),
						new InfoListItemClickListener(this), handler, cache, loadingView));
			}
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return pages.size();
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return pages.get(position).getTitle();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public int getItemPosition(Object object) {
			// POSITION_NONE makes the pager destroy and recreate every page on
			// notifyDataSetChanged, which is needed because setCategories replaces all pages.
			return POSITION_NONE;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// The view itself serves as the page key, matching the identity test in
			// isViewFromObject and the cast in destroyItem.
			View view = pages.get(position).createView(container);
			container.addView(view);
			return view;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}

	/**
	 * 读取资讯类别: 先显示缓存, 再从服务器更新
	 */
	class LoadInformationsTask extends AsyncTask<Void, Void, List<NewsCategory>> {
		final InformationListActivity activity;
		/**
		 * Becomes true once categories have been put into the adapter, either from the cache or
		 * from the server.
		 */
		private boolean shown;

		LoadInformationsTask(InformationListActivity activity) {
			this.activity = activity;
		}

		@Override
		protected List<NewsCategory> doInBackground(Void... params) {
			List<NewsCategory> cached = cache.getList(CACHE_KEY_CATEGORIES);
			if (cached != null && cached.size() > 0) {
				// Cached categories are handed to the main thread right away, before the network
				// call below blocks this thread.
				handler.post(new ListUpdateRunnable3(this, cached));
			}
			// Runs on the background thread; its result goes to onPostExecute on the main thread.
			return ApiClient.getInstance().getNewsCategories(activity);
		}

		@Override
		protected void onPostExecute(List<NewsCategory> result) {
			// With no fresh categories, the overlay is hidden and an error is shown only if
			// nothing is displayed yet; cached pages already shown stay.
			if (result == null || result.size() == 0) {
				if (!shown) {
					loadingView.setVisibility(View.GONE);
					ToastUtil.showNetworkError(activity);
				}
				return;
			}
			// Fresh results replace the cache even when the display is not rebuilt.
			cache.putList(CACHE_KEY_CATEGORIES, result);
			// Example: three cached categories are shown and the server returns the same three
			// names, so the pages are kept; a fourth or a renamed category rebuilds all pages.
			if (!shown || !sameCategories(result)) {
				showInformations(result);
			}
		}

		void showInformations(List<NewsCategory> categories) {
			// Skips a closing activity, since both callers reach this method asynchronously.
			if (activity.isFinishing()) {
				return;
			}
			shown = true;
			adapter.setCategories(categories);
			// Attaching the pager again makes the strip redraw its tabs from the new page titles.
			tabStrip.setViewPager(viewPager);
		}

		private boolean sameCategories(List<NewsCategory> categories) {
			if (categories.size() != adapter.getCount()) {
				return false;
			}
			for (int i = 0; i < categories.size(); i++) {
				// String.valueOf turns a null name and a null title both into "null", so they
				// compare equal instead of throwing.
				if (!String.valueOf(categories.get(i).name).equals(String.valueOf(adapter.getPageTitle(i)))) {
					return false;
				}
			}
			return true;
		}
	}
}
