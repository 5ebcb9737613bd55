/*
 * Builds a home screen that pairs a rotating banner of four bundled images with two circle lists,
 * all inside a scroll view that can be pulled from either end. onCreate sets up the views, banner,
 * adapters and listeners in that order, and then sends the two network requests. Their results
 * come back through MyCircleRequestListener and RecommendRequestListener. The banner index is
 * shared between a background thread running Home2AutoScrollRunnable and the page-change listener
 * on the UI thread, so it is kept in an AtomicInteger.
 */
package cn.com.lanrerex.community.main;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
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
import cn.com.lanrerex.community.base.component.swipelist.PullToRefreshSwipeListView;
import cn.com.lanrerex.community.base.component.swipelist.SwipeListView2;
import cn.com.lanrerex.community.quanzi.adapter.RecommendCircleAdapter;
import cn.com.lanrerex.community.quanzi.adapter.RecommendCircleAdapter2;
import cn.com.lanrerex.community.quanzi.service.AddToCircleRequest;
import cn.com.lanrerex.community.quanzi.service.AddToCircleService;
import cn.com.lanrerex.community.quanzi.service.MyCircleRequest;
import cn.com.lanrerex.community.quanzi.service.MyCircleService;
import cn.com.lanrerex.community.quanzi.service.RecommonCircleRequest;
import cn.com.lanrerex.community.quanzi.service.RecommonCircleService;
import cn.com.lanrerex.community.util.UserSession;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class HomeActivity2 extends BaseActivity {

    PullToRefreshScrollView refreshScrollView;
    private ScrollView scrollView;
    PullToRefreshSwipeListView myCirclePullList;
    PullToRefreshSwipeListView recommendPullList;
    SwipeListView2 myCircleList;
    SwipeListView2 recommendList;
    private AddToCircleService addToCircleService;
    private LinearLayout moreLayout;
    ViewPager adPager;    //广告图片载体
    private LinearLayout pagerContainer;
    private List<View> pageViews;                                //滑动的图片集合
    private ImageView[] pointImages;                            //图片标题正文的那些点

    private ImageView pointImage;
    private HomeActivity2.ImagePagerAdapter pagerAdapter;        //填充ViewPager的页面适配器
    /**
     * Written from the UI thread in onPageSelected and from whatever thread calls advancePage, so
     * every update goes through the atomic methods.
     */
    AtomicInteger pageIndex = new AtomicInteger(0);            //页面的索引
    boolean autoPlay = true;                                    //是否自动播放
    private ProgressDialog progressDialog;
    private String[] imageUrls;
    private String[] circleNames;
    /**
     * Both bean lists are created once, when the field is initialised, and are handed to the list
     * adapters in initAdapters.
     */
    List<RecommonCircleBean> myCircleBeans = new ArrayList<RecommonCircleBean>();
    List<RecommonCircleBean> recommendCircleBeans = new ArrayList<RecommonCircleBean>();
    MyCircleService myCircleService;
    RecommonCircleService recommendCircleService;
    /**
     * These are passed as the second and third MyCircleRequest arguments, 1 and 10. Nothing in
     * this class changes them.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    private String[] circleTitles;
    Activity activity;
    List<Map<String, ?>> circleMaps;
    SimpleAdapter simpleAdapter;
    TextView footerText;
    TextView addCircleText;
    RecommendCircleAdapter2 myCircleAdapter;
    RecommendCircleAdapter recommendAdapter;
    /**
     * Each handler gets this activity. Only adapterHandler is passed on here, to both list
     * adapters.
     */
    Handler loadHandler = new CircleDataHandler(this);
    final Handler refreshHandler = new Home2TabSwitchHandler(this);
    Handler adapterHandler = new Home2RefreshHandler(this);
    private TextView recommendCountText;
    private TextView myCircleTitle;
    private LinearLayout topLayout;
    private LinearLayout bottomLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sjhy_main_home3);
        activity = this;
        // The order matters: initAdapters and initListeners use the list views found in initViews.
        // The two loads run last, so adapters and listeners are in place before any result can
        // arrive.
        initViews();
        initAdPager();
        initAdapters();
        initListeners();
        loadMyCircles();
        loadRecommendCircles();
    }

    private void initViews() {
        refreshScrollView = (PullToRefreshScrollView) findViewById(R.id.circle_scrollview);
        // The pull-to-refresh widget wraps an ordinary ScrollView, which getRefreshableView
        // returns.
        scrollView = refreshScrollView.getRefreshableView();
        // Mode.BOTH enables both pull-down and pull-up gestures, and both are reported to the
        // Home2RefreshListener set in initListeners.
        refreshScrollView.setMode(Mode.BOTH);
        myCircleTitle = (TextView) findViewById(R.id.quan_title);
        recommendCountText = (TextView) findViewById(R.id.tvRecomCirclNum);
        myCirclePullList = (PullToRefreshSwipeListView) findViewById(R.id.listView);
        recommendPullList = (PullToRefreshSwipeListView) findViewById(R.id.listView1);
        myCircleList = myCirclePullList.getRefreshableView();
        recommendList = recommendPullList.getRefreshableView();

        addCircleText = (TextView) findViewById(R.id.quan_add);
        moreLayout = (LinearLayout) findViewById(R.id.ll_more);
    }

    private void initAdapters() {
        circleMaps = new ArrayList<Map<String, ?>>();
        addToCircleService = new AddToCircleService(activity);
        // Each adapter is given the list view that the other adapter is attached to. myCircleList
        // displays recommendAdapter, which is built on recommendCircleBeans, and recommendList
        // displays myCircleAdapter, which is built on myCircleBeans.
        recommendAdapter = new RecommendCircleAdapter(activity, recommendCircleBeans, adapterHandler,
                myCircleList);
        myCircleAdapter = new RecommendCircleAdapter2(activity, myCircleBeans, adapterHandler,
                recommendList);
        myCircleList.setAdapter(recommendAdapter);
        recommendList.setAdapter(myCircleAdapter);
    }

    private void initListeners() {
        refreshScrollView.setOnRefreshListener(new Home2RefreshListener(this));
        moreLayout.setOnClickListener(new Home2CategoryClickListener(this));
        myCircleList.setOnItemClickListener(new Home2MyCircleItemClickListener(this));
        recommendList.setOnItemClickListener(new Home2RecommendItemClickListener(this));
        addCircleText.setOnClickListener(new Home2MenuCategoryClickListener(this));
    }


    /**
     * Takes the circle id from the bean at position, so position must be a valid index into beans.
     * Sends a join request for the current user with the given type, and leaves the reply,
     * together with message, to Home2ActionResultListener.
     */
    private void joinCircle(List<RecommonCircleBean> beans, int position, int type, final String message) {
        int circleId = beans.get(position).getId();
        AddToCircleRequest addToCircleRequest = new AddToCircleRequest(circleId, Integer.valueOf(UserSession.getUserId()), type);
        addToCircleService.setRequest(addToCircleRequest);
        addToCircleService.request(new Home2ActionResultListener(this, message));
    }

    final void loadMyCircles() {
        // A new service is created on every call, so each refresh replaces the instance held in
        // the field.
        myCircleService = new MyCircleService(activity);
        MyCircleRequest request = new MyCircleRequest(UserSession.getUserIdInt(), pageNo, pageSize);

        myCircleService.setRequest(request);
        myCircleService.request(new MyCircleRequestListener(this));
    }

    final void loadRecommendCircles() {
        recommendCircleService = new RecommonCircleService(activity);
        // Unlike the my-circles request, this one always uses the fixed arguments 1 and 5.
        RecommonCircleRequest recommendCircleRequest = new RecommonCircleRequest(1, 5);
        recommendCircleService.setRequest(recommendCircleRequest);
        recommendCircleService.request(new RecommendRequestListener(this));
    }

    /**
     * For each bean, fills three parallel arrays and one row map under the keys the row layout
     * binds to. Rows are appended to circleMaps, which is never cleared here, so repeated calls
     * add up. The title count is set only when isRefresh is false. For example, three beans with
     * isRefresh false give the title 我的圈子（3）.
     */
    protected void bindCircles(List<RecommonCircleBean> beans, boolean isRefresh) {
        if (beans.size() > 0) {
            int count = beans.size();
            imageUrls = new String[count];
            circleNames = new String[count];
            circleTitles = new String[count];
            for (int i = 0; i < count; i++) {
                imageUrls[i] = beans.get(i).getImageUrl();
                circleNames[i] = beans.get(i).getName();
                circleTitles[i] = beans.get(i).getTitle();
                Map<String, Object> map = new HashMap<String, Object>();
                // String.valueOf stores a null image URL as the text "null" rather than as null.
                map.put("imageicon", String.valueOf(imageUrls[i]));
                map.put("itemtitle", circleNames[i]);
                // Concatenating with "" turns the numeric counts into strings for the map.
                map.put("scoretext", beans.get(i).getPerson() + "");
                map.put("titlenumber", beans.get(i).getPostsCount() + "");
                map.put("textcontent", circleTitles[i]);
                circleMaps.add(map);
            }
            if(!isRefresh){
                String content = "我的圈子（" + beans.size() + "）";
                myCircleTitle.setText(content);
            }
        } else {
            String content = "我的圈子（0）";
            myCircleTitle.setText(content);
        }
    }

    private void initAdPager() {
        pagerContainer = (LinearLayout) findViewById(R.id.view_pager_content);

        adPager = new ViewPager(this);
        DisplayMetrics outMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        // The banner is full screen width and half the screen height. Multiplying before dividing
        // keeps integer precision: 1920 px × 2 / 4 gives 960.
        adPager.setLayoutParams(new ViewGroup.LayoutParams(outMetrics.widthPixels, outMetrics.heightPixels * 2 / 4));

        pagerContainer.addView(adPager);
        // This must run before initPointIndicator, which sizes the dots from pageViews, and before
        // setAdapter, because it is what creates pagerAdapter.
        initPageViews();//填充ViewPager
        initPointIndicator();
        adPager.setAdapter(pagerAdapter);
        //设置事件监听
        adPager.setOnPageChangeListener(new PageChangeListener());
        //自动播放
        new Thread(new Home2AutoScrollRunnable(this)).start();
    }

    /**
     * Moves to the next page and wraps past the last dot back to 0. With four pages, 3 becomes 4,
     * which is past the last index, so it is reset to 0. Then it blocks the calling thread for 3
     * seconds. An interrupt ends the wait early and is otherwise ignored.
     */
    final void advancePage() {
        pageIndex.incrementAndGet();
        if (pageIndex.get() > pointImages.length - 1) {
            pageIndex.set(0);
        }
        try {
            Thread.sleep(3000);
        } catch (InterruptedException ex) {
        }
    }

    //填充ViewPager数据
    private void initPageViews() {
        // Builds four banner pages from bundled drawables. The same list feeds the adapter and
        // sets the number of dots.
        pageViews = new ArrayList<View>();
        ImageView img = new ImageView(this);
        img.setBackgroundResource(R.drawable.sjhy_ad1);
        pageViews.add(img);

        ImageView img1 = new ImageView(this);
        img1.setBackgroundResource(R.drawable.sjhy_ad2);
        pageViews.add(img1);

        ImageView img2 = new ImageView(this);
        img2.setBackgroundResource(R.drawable.sjhy_ad3);
        pageViews.add(img2);

        ImageView img3 = new ImageView(this);
        img3.setBackgroundResource(R.drawable.sjhy_ad4);
        pageViews.add(img3);
        pagerAdapter = new HomeActivity2.ImagePagerAdapter(pageViews);
    }

    private void initPointIndicator() {
        ViewGroup viewGroup = (ViewGroup) findViewById(R.id.viewGroup);
        // One dot per page, so pointImages.length always equals the page count of 4.
        pointImages = new ImageView[pageViews.size()];
        for (int i = 0; i < pageViews.size(); i++) {
            pointImage = new ImageView(this);
            // These sizes are raw pixels and are not passed through dpToPx.
            pointImage.setLayoutParams(new ViewGroup.LayoutParams(10, 10));
            pointImage.setPadding(30, 30, 30, 30);
            pointImages[i] = pointImage;
            // The first dot starts focused to match the pager's initial page 0.
            if (i == 0) {
                pointImages[i].setBackgroundResource(R.drawable.sjhy_point_focused);
            } else {
                pointImages[i].setBackgroundResource(R.drawable.sjhy_point_unfocused);
            }
            viewGroup.addView(pointImage);
        }
    }

    /**
     * Multiplies dp by the display density, and the cast truncates. For example, 10 dp at density
     * 3.0 gives 30 px.
     */
    private int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, getResources().getDisplayMetrics());
    }


    /**
     * The adapter serves the prebuilt page views directly, and each view is also its own key
     * object.
     */
    final class ImagePagerAdapter extends PagerAdapter {

        private List<View> pageViews = null;

        //提供构造函数，接受外部的参数
        public ImagePagerAdapter(List<View> pageViews) {
            this.pageViews = pageViews;
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(pageViews.get(position));
        }

        @Override
        public int getCount() {
            return pageViews.size();
        }

        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(pageViews.get(position));
            // Each time a page is added, its view gets a new click listener that carries its
            // position.
            pageViews.get(position).setOnClickListener(new Home2HolderClickListener(this,position));
            return pageViews.get(position);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Identity comparison works because instantiateItem returns the page view itself.
            return view == object;
        }
    }

    /**
     * 当滑动的时候改变位置
     */
    private final class PageChangeListener implements OnPageChangeListener {
        @Override
        public void onPageSelected(int position) {
            // Storing the position lets the next automatic advance continue from the page the user
            // swiped to.
            HomeActivity2.this.pageIndex.getAndSet(position);
            // Focuses the selected dot and unfocuses every other dot. Position stays in range
            // because there is one dot per page.
            for (int i = 0; i < pointImages.length; i++) {
                pointImages[position].setBackgroundResource(R.drawable.sjhy_point_focused);
                if (position != i) {
                    pointImages[i].setBackgroundResource(R.drawable.sjhy_point_unfocused);
                }
            }
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageScrollStateChanged(int stat) {
        }
    }


    /**
     * Opens MainTabActivity with the id, icon URL, name and title of the clicked entry in
     * recommendCircleBeans. Position must index that list.
     */
    private class ItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Intent intent = new Intent(HomeActivity2.this, MainTabActivity.class);
            intent.putExtra("CIRCLE_ID", recommendCircleBeans.get(position).getId());
            intent.putExtra("CIRCLE_ICON_URL", recommendCircleBeans.get(position).getImageUrl());
            intent.putExtra("CIRCLE_TITLE", recommendCircleBeans.get(position).getName());
            intent.putExtra("CIRCLE_CONTENT", recommendCircleBeans.get(position).getTitle());
            startActivity(intent);
        }
    }
}
