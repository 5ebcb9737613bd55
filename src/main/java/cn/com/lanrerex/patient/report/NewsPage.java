/*
 * Shows one news category as a pull-to-refresh list with a banner pager header. LoadTask fetches
 * one page from ApiClient in the background. On the first load it also posts any cached page under
 * the same key to the handler, so cached items appear before the network reply, and it then stores
 * the fresh reply in AdCache. showResults splits a result into at most one banner item (the first
 * IMG-style entry) and list rows, then rebuilds the banner through BannerAdapter.setItems;
 * appendItems only adds rows. The listener and runnable classes reach in through the
 * package-private fields pageNumber, hasMore, listView, bannerItems, bannerTitle, bannerAdapter
 * and loadingView.
 */
package cn.com.lanrerex.patient.report;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.lanrerex.kkzx.base.util.AdCache;
import cn.com.lanrerex.patient.adapter.InformationListAdapter;
import cn.com.lanrerex.patient.api.ApiClient;
import cn.com.lanrerex.patient.base.ItemFactory;
import cn.com.lanrerex.patient.common.ToastUtil;
import cn.com.lanrerex.patient.entity.NewsCategory;
import cn.com.lanrerex.patient.entity.NewsItem;
import cn.com.lanrerex.patient.util.ImageScaleHelper;
import cn.com.lanrerex.patient.util.LoadingBitmapUtils;
import cn.com.lanrerex.patient.util.ScreenUtil;
import cn.com.lanrerex.patient.util.ServerUrls;
import cn.com.lanrerex.patient.widget.AutoScroller;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanrerex.kkol.R;

import java.util.ArrayList;
import java.util.List;

//在线资讯
public class NewsPage extends ItemFactory {
	private Handler handler;
	private View.OnClickListener bannerClickListener;
	private AdapterView.OnItemClickListener itemClickListener;

	private final String TYPE_TEXT = "TXT";
	/**
	 * The style value that makes an entry a banner candidate in showResults.
	 */
	private final String TYPE_IMAGE = "IMG";
	/**
	 * Milliseconds between automatic banner page turns.
	 */
	private final int AUTO_SCROLL_INTERVAL = 4000;
	private NewsCategory category;

	private InformationListAdapter newsAdapter;
	private AutoScroller carousel;
	private View bannerLayout;
	TextView bannerTitle;

	private String categoryId;

	private List<NewsItem> items;
	/**
	 * Reset to 1 by createView and by pull-down refresh, and incremented before each load-more
	 * request.
	 */
	int pageNumber = 1;// 页码
	private int pageSize = 10;
	/**
	 * Becomes false once a reply holds fewer than pageSize items; RefreshListener then skips
	 * load-more requests.
	 */
	boolean hasMore = true;// 是否有更多内容

	private LoadingBitmapUtils imageLoader;

	PullToRefreshListView listView;

	/**
	 * The handler receives cached results posted from LoadTask's background thread, and the
	 * runnable it runs updates views, so the handler needs the UI thread's looper.
	 */
	public NewsPage(Context context, NewsCategory category,
					View.OnClickListener bannerClickListener,
					AdapterView.OnItemClickListener itemClickListener, Handler handler, AdCache cache,
					View loadingView) {
		super(context);
		this.category = category;
		this.bannerClickListener = bannerClickListener;
		this.itemClickListener = itemClickListener;
		this.handler = handler;
		this.cache = cache;
		this.loadingView = loadingView;

		imageLoader = new LoadingBitmapUtils(context);
		// The loading placeholder and the failure placeholder use the same icon.
		imageLoader.configDefaultLoadingImage(R.drawable.icon_img_loading);
		imageLoader.configDefaultLoadFailedImage(R.drawable.icon_img_loading);

		// The category id as a decimal string, used for both the cache key and the API request.
		this.categoryId = Integer.toString(category.id);// 新闻类别

		// Refilled in place and never reassigned; this is the list given to newsAdapter.
		items = new ArrayList<NewsItem>();
		bannerItems = new ArrayList<NewsItem>();

	}

	@Override
	public View createView(ViewGroup container) {
		final View view = getInflater().inflate(R.layout.fragment_content_page,
				null);// 资讯页


		View bannerView = getInflater().inflate(R.layout.item_news_list_head, null);// 轮播条

		bannerLayout = bannerView.findViewById(R.id.bannerLayout);

		bannerTitle = (TextView) bannerLayout.findViewById(R.id.TextView1);
		viewPager = (ViewPager) bannerLayout.findViewById(R.id.viewPager1);
		indicatorLayout = (LinearLayout) bannerLayout
				.findViewById(R.id.linearLayout1);

		 newsAdapter = new InformationListAdapter(
		 	getContext(),
		 	items);

		// MODE_BOTH表示既可以下拉刷新，也可以上拉刷新
		listView = (PullToRefreshListView) view.findViewById(R.id.listView1);
		// BOTH allows pull-down refresh and pull-up load-more.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		// 允许滑动
		listView.setScrollingWhileRefreshingEnabled(true);
		// 是否过度滚动
		listView.setPullToRefreshOverScrollEnabled(false);

		// The header is added before setAdapter, which older ListView versions require.
		listView.getRefreshableView().addHeaderView(bannerView);
		listView.setAdapter(newsAdapter);
		listView.setOnItemClickListener(itemClickListener);
		listView.setOnRefreshListener(new RefreshListener(this));

		bannerAdapter = new BannerAdapter(getContext());// 广告栏适配器
		viewPager.setAdapter(bannerAdapter);

		// The carousel drives viewPager; setItems stops it, sets the page count and restarts it on
		// every banner update.
		carousel = new AutoScroller(viewPager);

		// 设置轮播条
		viewPager.setOnPageChangeListener(new PageChangeListener(this));
		hasMore = true;
		pageNumber = 1;
		// The first load runs in init mode, so the cache is read first and written afterwards.
		new LoadTask(MODE_INIT).execute();


		return view;
	}

	// 页面标题
	@Override
	public CharSequence getTitle() {
		return category.name;
	}

	public List<NewsItem> getBannerItems() {
		return bannerItems;
	}

	List<NewsItem> bannerItems;
	BannerAdapter bannerAdapter;

	class BannerAdapter extends PagerAdapter {
		private Context context;
		private List<ImageView> imageViews = new ArrayList<ImageView>();
		private List<NewsItem> bannerItems = new ArrayList<NewsItem>();

		public List<ImageView> getImageViews() {
			return imageViews;
		}

		public BannerAdapter(Context context) {
			this.context = context;
		}

		/**
		 * Treats null as empty, copies the items into the adapter's own list, rebuilds one
		 * indicator dot per item with the first dot blue, hides the dot row only when there is
		 * exactly one item, then notifies the pager and restarts auto-scrolling.
		 */
		public void setItems(List<NewsItem> items) {

			if (items == null) {
				items = new ArrayList<NewsItem>();
			}
			// The copy matters because the caller passes NewsPage.bannerItems, which showResults
			// clears on the next result.
			bannerItems.clear();
			bannerItems.addAll(items);
			imageViews.clear();
			indicatorLayout.removeAllViews();
			if (bannerItems.size() > 0) {
				bannerTitle.setText(bannerItems.get(0).title);
			}

			for (int i = 0; i < bannerItems.size(); i++) {
				ImageView imageView = new ImageView(context);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				// Gives each dot 5 dp of space on both sides.
				params.setMargins(ScreenUtil.dipToPx(context, 5.0F), 0,
						ScreenUtil.dipToPx(context, 5.0F), 0);
				imageView.setLayoutParams(params);
				if (i == 0) {
					imageView.setImageResource(R.drawable.shape_indicator_dot_blue);
				} else {
					imageView
							.setImageResource(R.drawable.shape_indicator_dot_white);
				}
				imageViews.add(imageView);
				indicatorLayout.addView(imageView);
			}
			if (items.size() == 1) {
				indicatorLayout.setVisibility(View.INVISIBLE);
			} else {
				indicatorLayout.setVisibility(View.VISIBLE);
			}
			notifyDataSetChanged();
			carousel.stopAutoScroll();
			carousel.setPageCount(bannerItems.size());
			carousel.startAutoScroll(AUTO_SCROLL_INTERVAL);

		}

		@Override
		public int getCount() {
			return bannerItems.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public int getItemPosition(Object object) {
			// POSITION_NONE makes ViewPager destroy and recreate every page on
			// notifyDataSetChanged, so new banner images replace the old ones.
			return POSITION_NONE;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			ImageView imageView = new ImageView(context);
			imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

			imageLoader.display(imageView, bannerItems.get(position).imagesLarge);

			ImageScaleHelper.fitLandscapeImage((Activity) getContext(),
					imageView);

			imageView.setClickable(true);
			imageView.setOnClickListener(bannerClickListener);
			// Stores the NewsItem under the R.string.data key so that bannerClickListener can read
			// it from the clicked view.
			imageView.setTag(R.string.data, bannerItems.get(position));
			container.addView(imageView);

			return imageView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

	}

	//加载线程
	class LoadTask extends AsyncTask<String, Void, List<NewsItem>> {
		int mode;
		NewsPage owner;
		private String cacheKey;

		public LoadTask(int mode) {
			this.owner = NewsPage.this;
			this.mode = mode;
		}

		@Override
		protected List<NewsItem> doInBackground(String... arg) {
			List<NewsItem> newsList;
			// The cache is read only in init mode; refresh and load-more go straight to the
			// server.
			if (mode == MODE_INIT) {
				// 从缓存读取新闻信息
				cacheKey = ServerUrls.buildParamUrl(categoryId, "", Integer.toString(pageSize), Integer.toString(pageNumber));
				List<NewsItem> cachedItems = cache.getList(cacheKey);
				if (cachedItems != null&&cachedItems.size() > 0) {
					// showResults runs on the handler's thread while this background request
					// continues, so the cached list appears first and is later replaced by the
					// server reply.
					handler.post(new ResultRunnable(this, cachedItems));

				}
			}

			// 从服务器读取新闻
			newsList = ApiClient.getInstance().getNewsList(getContext(),
					categoryId, "", Integer.toString(pageSize),
					Integer.toString(pageNumber), "ZX");

			return newsList;
		}

		@Override
		protected void onPostExecute(List<NewsItem> results) {
			super.onPostExecute(results);

			// Stops the refresh spinner whatever the outcome; a null reply is treated as a network
			// error.
			listView.onRefreshComplete();
			if (results == null) {
				ToastUtil.showNetworkError(getContext());
			} else {
				// A short page ends paging; for example, 7 results with a pageSize of 10 set
				// hasMore to false. The toast appears only for an empty reply when rows are
				// already shown.
				if (results.size() < pageSize) {
					hasMore = false;
					if (results.size() == 0 && newsAdapter.getCount() > 0) {
						ToastUtil.showToast(getContext(), getContext().getString(R.string.pull_to_refresh_no_more_toast));
					}
				} else {
					hasMore = true;
				}
				// Refresh and init replace the content and load-more appends it; only init writes
				// the reply to the cache.
				switch (mode) {
					case MODE_REFRESH:
						showResults(results, mode);
						break;
					case MODE_LOAD_MORE:
						appendItems(results);
						break;
					case MODE_INIT:
						showResults(results, mode);
						cache.putList(cacheKey, results);
						break;
				}

			}
		}
	}

	// 将数据追加到列表
	private void appendItems(List<NewsItem> items) {
		// Load-more leaves the banner as it is, so IMG-style items on later pages are added as
		// ordinary rows.
		for (int i = 0; i < items.size(); i++) {
			this.items.add(items.get(i));
		}
		newsAdapter.notifyDataSetChanged();

	}

	// 将数据显示到界面
	final void showResults(List<NewsItem> results, int mode) {

		// Only the first IMG entry becomes the banner; for example, [IMG a, TXT b, IMG c] gives
		// banner [a] and rows [b, c].
		bannerItems.clear();
		items.clear();
		for (int i = 0; i < results.size(); i++) {
			if (TYPE_IMAGE.equals(results.get(i).style)
					&& bannerItems.size() == 0) {
				bannerItems.add(results.get(i));
			} else {
				items.add(results.get(i));
			}
		}
		updateBanner();
		newsAdapter.notifyDataSetChanged();
		scrollToTop();

		if (mode == MODE_INIT) {
			// Init-mode results hide loadingView 800 ms later; cached results posted through
			// ResultRunnable carry init mode too, so they schedule this as well.
			handler.postDelayed(new ShowBannerRunnable(this), 800);
		}
	}

	// 滚动到列表最顶部
	private void scrollToTop() {
		listView.getRefreshableView().setSelection(0);
	}

	/**
	 * Stops auto-scrolling and gives viewPager a fresh, empty BannerAdapter; it does nothing for
	 * views not yet created.
	 */
	public void reloadBanner() {
		if (carousel != null) {
			carousel.stopAutoScroll();
		}
		if (viewPager != null) {
			viewPager.setAdapter(new BannerAdapter(getContext()));
		}
	}

	private ViewPager viewPager;

	private LinearLayout indicatorLayout;

	private void updateBanner() {
		bannerAdapter.setItems(bannerItems);
		// The whole banner area collapses when there is no banner item.
		if (bannerItems == null || bannerItems.size() == 0) {
			bannerLayout.setVisibility(View.GONE);
		} else {
			bannerLayout.setVisibility(View.VISIBLE);
		}
	}

	private AdCache cache;

	View loadingView;

	/**
	 * Load modes that LoadTask and showResults branch on.
	 */
	final static int MODE_LOAD_MORE = 1;
	final static int MODE_REFRESH = 0;
	final static int MODE_INIT = 2;

	/**
	 * Detaches both adapters; it skips views that createView has not yet built.
	 */
	public void releaseAdapters() {
		if (listView != null) {
			listView.setAdapter(null);
		}
		if (viewPager != null) {
			viewPager.setAdapter(null);
		}
	}

}
