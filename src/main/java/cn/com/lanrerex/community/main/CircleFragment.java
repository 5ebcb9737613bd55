/*
 * Circle home screen fragment: it inflates a layout holding an ad banner, a list of the user's
 * circles and a list of recommended circles, and reloads the ads and both lists each time it
 * resumes. onCreateView wires views, then adapters, then listeners, in that order because each
 * step uses fields set by the one before. Each list loads through its own service, and the load
 * listeners are built with this fragment. showBanner builds a child AdBanner fragment from
 * adList's image URLs once. onDetach nulls the child fragment manager by reflection and onDestroy
 * cancels the ad request.
 */
package cn.com.lanrerex.community.main;

import android.app.Activity;
import android.os.Bundle;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.com.lanrerex.community.R;
import cn.com.lanrerex.community.ad.GetADRequest;
import cn.com.lanrerex.community.ad.GetADService;
import cn.com.lanrerex.community.base.bean.ADBean;
import cn.com.lanrerex.community.base.bean.RecommonCircleBean;
import cn.com.lanrerex.community.base.component.banner.AdBanner;
import cn.com.lanrerex.community.base.component.swipelist.PullToRefreshSwipeListView;
import cn.com.lanrerex.community.base.component.swipelist.SwipeListView2;
import cn.com.lanrerex.community.quanzi.adapter.RecommendCircleAdapter;
import cn.com.lanrerex.community.quanzi.adapter.RecommendCircleAdapter2;
import cn.com.lanrerex.community.quanzi.service.MyCircleRequest;
import cn.com.lanrerex.community.quanzi.service.MyCircleService;
import cn.com.lanrerex.community.quanzi.service.RecommonCircleRequest;
import cn.com.lanrerex.community.quanzi.service.RecommonCircleService;
import cn.com.lanrerex.community.util.CommonUtils;
import cn.com.lanrerex.community.util.GuideOverlay;
import cn.com.lanrerex.community.util.UserSession;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: CircleFragment
 * @Description: 圈子主界面fragment
 */
public class CircleFragment extends Fragment{
	private final String logTag = "+++++devuser CircleFragment+++++";
	/**
	 * Host activity, captured in onCreateView; later methods use it as the context for services,
	 * adapters and navigation.
	 */
	Activity activity;
	
	private View rootView;
	TextView titleView;
	PullToRefreshSwipeListView myCircleListView;
	SwipeListView2 myCircleList;
	RecommendCircleAdapter myCircleAdapter;
	TextView emptyView;
	MyCircleService myCircleService;
	private TextView recomCircleNumView; //推荐的圈子的条数
	private TextView addCircleView; //添加新圈子
	PullToRefreshSwipeListView recommendListView;
	SwipeListView2 recommendList;
	RecommendCircleAdapter2 recommendAdapter;
	RecommonCircleService recommonCircleService;
	TextView recommendEmptyView;
	private FrameLayout bannerContainer; //广告条容器布局
	
	/**
	 * The adapters are built on these same list objects, so refreshCircleList clears myCircles in
	 * place and then notifies the adapter rather than assigning a new list.
	 */
	List<RecommonCircleBean> myCircles = new ArrayList<RecommonCircleBean>();; //我加入的所有圈子集合
	
	List<RecommonCircleBean> recommendCircles = new ArrayList<RecommonCircleBean>(); //推荐的所有圈子集合
	/**
	 * Neither page field is changed in this class, so every circle load asks for page 1 with 10
	 * items.
	 */
	private int pageIndex = 1; //外层页码
	private int pageSize = 10; //外层每页条目
	
	/**
	 * If this is null, getBannerUrls returns null, and an empty list gives a zero-length array;
	 * showBanner skips both cases.
	 */
	List<ADBean> adList = new ArrayList<ADBean>(); //广告条数据集合
	private GetADService adService;
	
	PullToRefreshScrollView homeScrollView;
	private RelativeLayout circleContainer;
	
	/** 屏幕宽度*/
	private int screenWidth;
	/** 屏幕高度*/
	private int screenHeight;
	
	Handler uiHandler = new CircleListHandler(this);
	/** 两个圈子列表适配器共用的Handler */
	Handler refreshHandler = new CircleRefreshHandler(this);
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Later methods use this field as their context.
		activity = getActivity(); 
		// Inflated with a null parent, so the layout's root params are not resolved against the
		// container.
		rootView = LayoutInflater.from(activity).inflate(R.layout.sjhy_main_home3,null);
		// Order matters: setupAdapters binds to the list views found here, and setListeners needs
		// both the views and the services and adapters set up before it.
		findViews();
		setupAdapters();
		setListeners();
		Log.d(logTag, "onCreate::");
		/************************ 实现引导层 *********************************/
		int [] location = new int[2];
		// Fills location with the container's x and y in the window; the guide overlay receives it
		// along with both list views to place its guide layer.
		circleContainer.getLocationInWindow(location);
		
		GuideOverlay.showHomepageGuide(activity, R.id.sv_homePage, R.layout.sjhy_guider_homepage, "GUIDER",myCircleList,recommendList,location);
		
		return rootView;
	}
	

	@Override
	public void onResume() {
		// Runs on every resume, so the ads and both circle lists reload whenever the user returns
		// to this screen.
		loadAds();
		refreshCircleList();
		Log.d("CircleNewFragment", "onResume::");
		super.onResume();
	}
	
	/**
	 * @Title: refreshCircleList
	 * @Description: 刷新圈子列表
	 * @param 
	 * @return void    返回类型
	 * @throws
	 */
	public void refreshCircleList(){
		/* 
		 * 加载我加入的圈子和推荐圈子列表
		 */
		String userId = UserSession.getUserId();
		// A non-empty user id counts as logged in: my circles load at once, and
		// RecommendCircleLogTask is posted 50 ms later on a new Handler on the calling thread.
		if(!CommonUtils.isEmptyString(userId)){//已经登录 ------------------------------加载我的圈子
			loadMyCircles();
			CommonUtils.requestUuid(activity, userId);
			Handler  handler = new Handler();
			Runnable runnable = new RecommendCircleLogTask(this);
			handler.postDelayed(runnable, 50);
		}else{
			//清空我的圈子列表
			myCircles.clear();
			// Logged out: the my-circle list is emptied in place and redrawn, recommended circles
			// load with id 0, and the my-circle list is fixed at 84 dp tall.
			myCircleAdapter.notifyDataSetChanged();
			titleView.setText("我的圈子");
			
			//加载推荐圈子
			loadRecommendCircles(0);
			// CommonUtils.dp2px gives the pixel height for 84 dp, which replaces the current
			// layout height.
			ViewGroup.LayoutParams lp = myCircleListView.getLayoutParams();
			lp.height = CommonUtils.dp2px(activity, 84.0F);
			myCircleListView.setLayoutParams(lp);
		}
	}
	
	private void findViews(){
		titleView = (TextView) rootView.findViewById(R.id.quan_title);
		myCircleListView = (PullToRefreshSwipeListView) rootView.findViewById(R.id.listView);
		myCircleList = myCircleListView.getRefreshableView();
		emptyView = (TextView) rootView.findViewById(R.id.tvEmpty);
		// Both empty-text views start hidden; setupAdapters then gives each list an empty view
		// through CommonUtils.
		emptyView.setVisibility(View.GONE);
		recomCircleNumView = (TextView) rootView.findViewById(R.id.tvRecomCirclNum);
		addCircleView = (TextView) rootView.findViewById(R.id.quan_add);
		
		recommendListView = (PullToRefreshSwipeListView) rootView.findViewById(R.id.listView1);
		recommendList = recommendListView.getRefreshableView();
		recommendEmptyView = (TextView) rootView.findViewById(R.id.tvRecomEmpty);
		recommendEmptyView.setVisibility(View.GONE);
		
		circleContainer = (RelativeLayout) rootView.findViewById(R.id.quan_lin);
		
		homeScrollView = (PullToRefreshScrollView) rootView.findViewById(R.id.sv_homePage);
		// Only a pull down from the top triggers a refresh, which ScrollRefreshListener handles.
		homeScrollView.setMode(Mode.PULL_FROM_START);
		ScrollView scrollView = homeScrollView.getRefreshableView();
		scrollView.scrollTo(0, 0);
		//平台轮播广告
		bannerContainer = (FrameLayout) rootView.findViewById(R.id.banner_container);
		// Must run after bannerContainer is found, because it resizes that view.
		updateBannerSize();
	}
	
	private void setupAdapters(){
		adService = new GetADService(activity);
		// One service per list, as for the ads: each load's listener stores its response on it and
		// uiHandler reads it back later, so a later load must not swap in a service with none.
		myCircleService = new MyCircleService(activity);
		recommonCircleService = new RecommonCircleService(activity);
		
		// Both adapters share refreshHandler, and each gets its own backing list and list view.
		myCircleAdapter = new RecommendCircleAdapter(activity, myCircles , 
				refreshHandler, myCircleList);
		recommendAdapter = new RecommendCircleAdapter2(activity, recommendCircles, 
				refreshHandler, recommendList);
		
		myCircleList.setAdapter(myCircleAdapter);
		recommendList.setAdapter(recommendAdapter);
		
		CommonUtils.setEmptyAddView(activity, myCircleList, null);
		
		titleView.setText("我的圈子");
		
		CommonUtils.setEmptyProView(activity, recommendList,
				"亲，暂无推荐圈子哦");
	}
	
	private void setListeners(){
		myCircleList.setOnItemClickListener(new CircleItemClickListener2(this));
		recommendList.setOnItemClickListener(new RecommendCircleItemClickListener(this));
		addCircleView.setOnClickListener(new OpenQuanZiListener(this));
		homeScrollView.setOnRefreshListener(new ScrollRefreshListener(this));
	}
	
	/**
	 * @Title: updateBannerSize
	 * @Description: 更新广告条image宽高值
	 * @param 
	 * @return void    返回类型
	 * @throws
	 */
	private int bannerWidth;
	private int bannerHeight;
	/**
	 * Screen size is read once from display metrics and then cached, and the banner fills the
	 * width at a 5:2 ratio; e.g. 1080 px wide gives 1080*2/5 = 432 px high, and the integer
	 * division drops any remainder.
	 */
	private void updateBannerSize(){
		// 初审首页广告宽高
		if (screenWidth == 0 || screenHeight == 0) {
			DisplayMetrics dm = getResources().getDisplayMetrics();
			screenWidth = dm.widthPixels;
			screenHeight = dm.heightPixels;
		}
		bannerWidth = screenWidth;
		bannerHeight = bannerWidth * 2 / 5;
		Log.d("广告", "广告宽度:"+bannerWidth+",广告高度:"+bannerHeight);
		ViewGroup.LayoutParams lp = bannerContainer.getLayoutParams();
		lp.width = bannerWidth;
		lp.height = bannerHeight;
		bannerContainer.setLayoutParams(lp);
	}
	
	/** 打开圈子相关的页面，从右侧滑入 */
	void openCircle(Intent intent) {
		startActivity(intent);
		activity.overridePendingTransition(R.anim.sjhy_push_in_right, R.anim.sjhy_push_out_left);
	}

	/**
	 * Adds a banner only when there are URLs and no child fragment tagged "banner" exists, so once
	 * a banner is in place later calls leave it as it is even if adList changes.
	 */
	final void showBanner() {
		String[] bannerUrls = getBannerUrls();
		if (bannerUrls != null && bannerUrls.length != 0) {
			android.support.v4.app.FragmentManager manager = getChildFragmentManager();
			AdBanner fragment = (AdBanner) manager.findFragmentByTag("banner");
			if (fragment == null) {		
				android.support.v4.app.FragmentTransaction transaction = manager.beginTransaction();
				AdBanner banner = new AdBanner();
				Bundle b = new Bundle();
				// The arguments carry the pixel size computed in updateBannerSize, so that method
				// must run first.
				b.putStringArray("images", bannerUrls);
				b.putInt("image_width",bannerWidth);
				b.putInt("image_height", bannerHeight);
				b.putInt("image_default", R.drawable.sjhy_no_image_default_new);
				banner.setArguments(b);
				transaction.replace(R.id.banner_container, banner, "banner");
				// commitAllowingStateLoss lets the commit proceed after state has been saved; when
				// the fragment is detached the transaction is not committed, but the click
				// listener is still set on the banner.
				if(!isDetached()){
					transaction.commitAllowingStateLoss();				
				}
				banner.setClickListener(new AdClickListener(this));
			}
		}
	}
	
	/**
	 * Maps adList to image URLs in order, so banner image i comes from adList entry i.
	 */
	private String[] getBannerUrls() {
		if (adList != null) {
			String[] urls = new String[adList.size()];
			for (int i = 0; i < urls.length; i++) {
				urls[i] = adList.get(i).getImageUrl();
			}
			return urls;
		} else {
			return null;
		}
	}
	
	/**
	 * @Title: loadAds
	 * @Description: 获取广告条数据
	 * @param 
	 * @return void    返回类型
	 * @throws
	 */
	private void loadAds(){
		// Each call sets a fresh request and listener on the one adService, whose task onDestroy
		// cancels.
		GetADRequest request = new GetADRequest();
		adService.setRequest(request);
		adService.request(new AdLoadListener(this));
	}
	
	/**
	 * @Title: loadMyCircles
	 * @Description: 加载我加入的圈子
	 * @param 
	 * @return void    返回类型
	 * @throws
	 */
	final void loadMyCircles(){
		// A new request is made on every call, and earlier requests are not cancelled here.
		MyCircleRequest request = new MyCircleRequest(Integer.valueOf(UserSession.getUserIdInt()),pageIndex,pageSize);
		myCircleService.setRequest(request);
		myCircleService.request(new MyCircleLoadListener(this));
	}
	
	
	
	void loadRecommendCircles(int id){
		// id goes straight into the request; the logged-out path in refreshCircleList passes 0.
		RecommonCircleRequest request = new RecommonCircleRequest(id, pageIndex,pageSize);
		recommonCircleService.setRequest(request);
		recommonCircleService.request(new RecommendCircleLoadListener(this));
	}
	
	/**
	 * 通过反射将Fragment中的子FragmentManager字段置空
	 */
	  @Override
	    public void onDetach() {
	        super.onDetach();

	        try {
	            // Throws RuntimeException if Fragment has no declared field "mChildFragmentManager" or access is
	            // refused, so the support library must keep that field.
	            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
	            // After super.onDetach, reflection opens the private mChildFragmentManager field
	            // declared on the support Fragment class and sets it to null for this instance.
	            childFragmentManager.setAccessible(true);
	            childFragmentManager.set(this, null);

	        } catch (NoSuchFieldException e) {
	            throw new RuntimeException(e);
	        } catch (IllegalAccessException e) {
	            throw new RuntimeException(e);
	        }
	    }
	  
		@Override
		public void onDestroy() {
			// Cancels the ad service's task before the fragment is destroyed.
			adService.cancelTask();
			super.onDestroy();
		}

		@Override
		public void onDestroyView() {
			super.onDestroyView();
		}
}
