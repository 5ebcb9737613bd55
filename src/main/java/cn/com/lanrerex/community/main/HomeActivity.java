/*
 * Runs the home screen: a pull-to-refresh scroll view holding an auto-rotating image banner and
 * two swipe-menu lists, one for the user's circles and one for recommended circles. onCreate sends
 * both list requests and builds one adapter per list. It gives the first list an exit menu and the
 * second a join menu, then sets up the banner and the refresh listener. Results come back through
 * listeners handed this activity and are applied by updateCircleList, whose flag picks the target
 * list. currentPage is shared between a background auto-scroll thread and the banner's page
 * listener, hence the AtomicInteger.
 */
package cn.com.lanrerex.community.main;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import cn.com.lanrerex.community.R;
import cn.com.lanrerex.community.base.activity.BaseActivity;
import cn.com.lanrerex.community.base.bean.RecommonCircleBean;
import cn.com.lanrerex.community.quanzi.adapter.RecommendCircleAdapter;
import cn.com.lanrerex.community.quanzi.service.AddToCircleRequest;
import cn.com.lanrerex.community.quanzi.service.AddToCircleService;
import cn.com.lanrerex.community.quanzi.service.MyCircleRequest;
import cn.com.lanrerex.community.quanzi.service.MyCircleService;
import cn.com.lanrerex.community.quanzi.service.RecommonCircleRequest;
import cn.com.lanrerex.community.quanzi.service.RecommonCircleService;
import cn.com.lanrerex.community.util.UserSession;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class HomeActivity extends BaseActivity {

	PullToRefreshScrollView refreshLayout;

	private TextView myCircleCountText;
	private TextView recommendCountText;

	TextView headText;
	TextView addButton;
	private LinearLayout viewPagerContainer;
	private List<View> pageViews;
	private BannerPagerAdapter bannerAdapter;

	private MyCircleService myCircleService;
	private RecommonCircleService recommendCircleService;

	private AddToCircleService addToCircleService;

	private RecommendCircleAdapter recommendAdapter;
	private RecommendCircleAdapter myCircleAdapter;

	private ImageView[] indicators;
	private ImageView indicator;


	ViewPager viewPager;
	SimpleAdapter listAdapter;
	private String[] imageUrls;
	private String[] names;
	private String[] titles;

	Context context;

	private ProgressDialog progressDialog;

	private LinearLayout topLayout;
	private LinearLayout bottomLayout;

	List<Map<String, ?>> dataList;
	/**
	 * Index of the current banner page, kept in the range 0 to indicators.length - 1;
	 * autoScrollStep advances it, and onPageSelected overwrites it when the user swipes.
	 */
	AtomicInteger currentPage = new AtomicInteger(0);
	boolean autoScrollEnabled = true;

	private ScrollView scrollView;

	List<RecommonCircleBean> recommendCircles = new ArrayList<RecommonCircleBean>();
	List<RecommonCircleBean> myCircles = new ArrayList<RecommonCircleBean>();

	final Handler mainHandler = new TabSwitchHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.sjhy_main_home2);

		context = this;

		refreshLayout = (PullToRefreshScrollView) findViewById(R.id.circle_scrollview);
		scrollView = refreshLayout.getRefreshableView();
		refreshLayout.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

		myCircleCountText = (TextView) findViewById(R.id.quan_title);
		recommendCountText = (TextView) findViewById(R.id.tvRecomCirclNum);

		SwipeMenuListView listView1 = (SwipeMenuListView) findViewById(R.id.listView);
		SwipeMenuListView listView2 = (SwipeMenuListView) findViewById(R.id.listView1);

		final String[] from = { "imageicon", "itemtitle", "scoretext",
				"titlenumber", "textcontent" };
		final int[] to = { R.id.imageicon, R.id.itemtitle, R.id.scoretext,
				R.id.titlenumber, R.id.textcontent };
		dataList = new ArrayList<Map<String, ?>>();

		addToCircleService = new AddToCircleService(context);

		// These requests go out before the adapters below exist, so updateCircleList depends on
		// results arriving after onCreate has assigned both adapters.
		loadMyCircles();
		loadRecommendCircles();

		myCircleAdapter = new RecommendCircleAdapter(context,myCircles);
		
		recommendAdapter = new RecommendCircleAdapter(context,recommendCircles);

		// The item listener reads positions from the list backing the tapped view.
		listView1.setAdapter(myCircleAdapter);
		listView1.setOnItemClickListener(new RecommendCircleClickListener());
		listView2.setAdapter(recommendAdapter);
		listView2.setOnItemClickListener(new RecommendCircleClickListener());

		// The first list (my circles) gets the exit menu and the second (recommended) gets the
		// join menu; the menu item listeners are handed this activity.
		ExitMenuCreator exitMenu = new ExitMenuCreator(this);
		JoinMenuCreator joinMenu = new JoinMenuCreator(this);

		listView1.setMenuCreator(exitMenu);
		listView2.setMenuCreator(joinMenu);

		listView1.setOnMenuItemClickListener(new ExitMenuItemListener(this));

		listView2.setOnMenuItemClickListener(new JoinMenuItemListener(this));

		addButton = (TextView) findViewById(R.id.quan_add);
		addButton.setOnClickListener(new HomeCategoryClickListener(this));

		initViewPager();

		bindRefresh();

	}

	private void bindRefresh() {

		refreshLayout
				.setOnRefreshListener(new HomeRefreshListener(this));

	}

	final void loadMyCircles() {
		myCircleService = new MyCircleService(context);

		MyCircleRequest request = new MyCircleRequest(1, 1, 5);

		myCircleService.setRequest(request);

		myCircleService.request(new MyCircleListener(this));

	}

	final void loadRecommendCircles() {

		recommendCircleService = new RecommonCircleService(context);

		RecommonCircleRequest request = new RecommonCircleRequest(1, 5);

		recommendCircleService.setRequest(request);

		recommendCircleService.request(new RecommendCircleListener(this));

	}

	protected void updateCircleList(List<RecommonCircleBean> circles, boolean recommend) {
		// An empty result changes nothing, leaving the old rows and header count in place. For 3
		// recommended circles, the header becomes 推荐圈子（3）.
		if (circles.size() > 0) {

			imageUrls = new String[circles.size()];
			names = new String[circles.size()];
			titles = new String[circles.size()];

			for (int i = 0; i < circles.size(); i++) {
				imageUrls[i] = circles.get(i).getImageUrl();
				names[i] = circles.get(i).getName();
				titles[i] = circles.get(i).getTitle();

				Map<String, Object> item = new HashMap<String, Object>();

				// String concatenation stores a null URL as the text "null" rather than as null.
				item.put("imageicon", imageUrls[i] + "");
				item.put("itemtitle", names[i]);
				item.put("scoretext", circles.get(i).getPerson() + "");
				item.put("titlenumber", circles.get(i).getPostsCount() + "");
				item.put("textcontent", titles[i]);

				dataList.add(item);

			}

			if (recommend) {
				recommendAdapter.setItems(circles);
				recommendAdapter.notifyDataSetChanged();
				recommendCountText.setText("推荐圈子（" + circles.size()
						+ "）");
			} else {
				myCircleAdapter.setItems(circles);
				myCircleAdapter.notifyDataSetChanged();
				myCircleCountText
						.setText("我的圈子（" + circles.size() + "）");

			}

		}
	}

	private void initViewPager() {
		viewPagerContainer = (LinearLayout) findViewById(R.id.view_pager_content);

		viewPager = new ViewPager(this);

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);

		// Full screen width by half the screen height using integer math; for example, a
		// 1920-pixel-tall display gives 1920 * 2 / 4 = 960 pixels.
		viewPager.setLayoutParams(new ViewGroup.LayoutParams(dm.widthPixels,
				dm.heightPixels * 2 / 4));

		viewPagerContainer.addView(viewPager);

		// Banner pages must exist before initIndicators, which sizes the indicator array from
		// pageViews. Both must exist before the thread starts, since autoScrollStep reads
		// indicators.length.
		initBannerPages();

		initIndicators();

		viewPager.setAdapter(bannerAdapter);

		viewPager.setOnPageChangeListener(new BannerPageChangeListener());

		// The runnable gets this activity and runs off the main thread, so any view change it
		// causes has to be posted back to the UI thread.
		new Thread(new AutoScrollRunnable(this)).start();

	}

	/**
	 * Advances currentPage by one and wraps past the last indicator: with 4 banner pages, 3 goes
	 * to 4 and is then reset to 0. It then blocks the calling thread for 3000 ms, and an interrupt
	 * only ends the sleep early. It changes the index only, not the pager.
	 */
	final void autoScrollStep() {
		currentPage.incrementAndGet();
		if (currentPage.get() > (indicators.length - 1)) {
			currentPage.set(0);
		}
		try {
			Thread.sleep(3000);
		} catch (InterruptedException e) {
		}
	}

	private void initBannerPages() {

		pageViews = new ArrayList<View>();

		ImageView imageView = new ImageView(this);
		imageView.setBackgroundResource(R.drawable.sjhy_ad1);
		pageViews.add(imageView);

		ImageView imageView2 = new ImageView(this);
		imageView2.setBackgroundResource(R.drawable.sjhy_ad2);
		pageViews.add(imageView2);

		ImageView imageView3 = new ImageView(this);
		imageView3.setBackgroundResource(R.drawable.sjhy_ad3);
		pageViews.add(imageView3);

		ImageView imageView4 = new ImageView(this);
		imageView4.setBackgroundResource(R.drawable.sjhy_ad4);
		pageViews.add(imageView4);

		bannerAdapter = new BannerPagerAdapter(pageViews);

	}

	private void initIndicators() {
		ViewGroup group = (ViewGroup) findViewById(R.id.viewGroup);
		indicators = new ImageView[pageViews.size()];
		for (int i = 0; i < pageViews.size(); i++) {
			indicator = new ImageView(this);
			indicator
					.setLayoutParams(new ViewGroup.LayoutParams(10, 10));
			indicator.setPadding(30, 30, 30, 30);
			indicators[i] = indicator;
			if (i == 0) {
				indicators[i]
						.setBackgroundResource(R.drawable.sjhy_point_focused);
			} else {
				indicators[i]
						.setBackgroundResource(R.drawable.sjhy_point_unfocused);
			}

			group.addView(indicator);
		}
	}

	private final class BannerPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int position) {
		}

		@Override
		public void onPageScrolled(int position, float v, int offsetPixels) {
		}

		@Override
		public void onPageSelected(int position) {
			// Keeps the auto-scroll index in step with a manual swipe, so rotation continues from
			// the page the user chose.
			currentPage.getAndSet(position);
			// Sets the selected dot focused and every other dot unfocused; for example, selecting
			// page 2 of 4 leaves only indicators[2] focused.
			for (int i = 0; i < indicators.length; i++) {
				indicators[position]
						.setBackgroundResource(R.drawable.sjhy_point_focused);
				if (position != i) {
					indicators[i]
							.setBackgroundResource(R.drawable.sjhy_point_unfocused);
				}
			}
		}
	}

	private class RecommendCircleClickListener implements
			AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {

			// Lists are told apart by view id: the view with id listView1 (the second list) maps
			// to recommendCircles, and anything else maps to myCircles. position indexes that list
			// and must be within its size.
			List<RecommonCircleBean> circles = parent.getId() == R.id.listView1
					? recommendCircles : myCircles;
			Intent intent = new Intent(HomeActivity.this, MainTabActivity.class);
			intent.putExtra("CIRCLE_ID", circles.get(position).getId());
			intent.putExtra("CIRCLE_ICON_URL", circles.get(position).getImageUrl());
			intent.putExtra("CIRCLE_TITLE", circles.get(position).getName());
			intent.putExtra("CIRCLE_CONTENT", circles.get(position).getTitle());
			startActivity(intent);
		}
	}

	/**
	 * Converts using the screen density and truncates toward zero: at density 2.0, 10 dp gives 20
	 * px, and at 1.5, 7 dp gives 10.5, truncated to 10.
	 */
	final int dpToPx(int dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				getResources().getDisplayMetrics());
	}

	/**
	 * Always looks up the circle in recommendCircles by position and sends its id with the current
	 * user id and the given type. confirmText is passed on to the result listener. The service
	 * object is shared, so each call sets a new request on it before sending.
	 */
	void addToCircle(final int position, int type, String confirmText) {

		int circleId = recommendCircles.get(position).getId();
		AddToCircleRequest request = new AddToCircleRequest(circleId,
				Integer.valueOf(UserSession.getUserId()), type);
		addToCircleService.setRequest(request);
		addToCircleService.request(new ActionResultListener(this, confirmText));

	}

	/**
	 * Serves the four fixed banner views directly: instantiateItem adds the stored view to the
	 * pager and returns it as its key, isViewFromObject matches by identity, and destroyItem
	 * removes the view again. Each time a page is created, a new click listener bound to that
	 * page's position is set on it.
	 */
	final class BannerPagerAdapter extends PagerAdapter {

		private List<View> views = null;

		public BannerPagerAdapter(List<View> views) {
			this.views = views;
		}

		@Override
		public void destroyItem(View view, int position, Object object) {
			((ViewPager) view).removeView(views.get(position));
		}

		@Override
		public int getCount() {
			return views.size();
		}

		@Override
		public Object instantiateItem(View view, int position) {
			((ViewPager) view).addView(views.get(position));

			views.get(position).setOnClickListener(
					new HolderClickListener(this, position));

			return views.get(position);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

	}

}
