/*
 * Shows one circle's post list. The header comes from the launching Intent's extras, then
 * loadPosts and loadTags send requests whose listeners feed the shared topPosts, posts and tags
 * lists. showCircleInfo splits each returned page by isTop into the pinned list and the regular
 * list and refreshes both adapters, while populateTags rebuilds one button per tag. Page 1 clears
 * both lists first, so it replaces what is shown, and any other page appends. A broadcast with
 * action CIRCLE_ACTION reloads page 1, and refresh, sign, join and navigation clicks go to
 * listener classes that reach back into this activity's package-private fields.
 */
package cn.com.lanrerex.community.quanzi;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import cn.com.lanrerex.community.R;
import cn.com.lanrerex.community.base.activity.BaseActivity;
import cn.com.lanrerex.community.base.bean.CirclPostBean;
import cn.com.lanrerex.community.base.bean.CircleHostBean;
import cn.com.lanrerex.community.base.bean.CircleTagBean;
import cn.com.lanrerex.community.base.bean.PostBean;
import cn.com.lanrerex.community.quanzi.adapter.PostListAdapter;
import cn.com.lanrerex.community.quanzi.service.AddToCircleService;
import cn.com.lanrerex.community.quanzi.service.GetCirclePostRequest;
import cn.com.lanrerex.community.quanzi.service.GetCirclePostService;
import cn.com.lanrerex.community.quanzi.service.GetTagRequest;
import cn.com.lanrerex.community.quanzi.service.GetTagService;
import cn.com.lanrerex.community.quanzi.service.SignCircleService;
import cn.com.lanrerex.community.main.MainTabActivity;
import cn.com.lanrerex.community.util.CommonUtils;
import cn.com.lanrerex.community.util.UserSession;
import cn.jpush.android.api.JPushInterface;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.nostra13.universalimageloader.core.ImageLoader;

public class QuanZiTieZiActivity extends BaseActivity{

	public static String tag = "QuanZiTieZiActivity";
	private ListView postListView;// 置顶帖
	private ListView hotListView;
	private LinearLayout searchLayout;// 搜索按钮
	private LinearLayout tagButtonLayout;// 放打开标签按钮的linearlayout
	private LinearLayout tagLayout;// 包含标签的layout
	private RelativeLayout userLayout;// 包含用户头像的layout
	private HorizontalScrollView tagScrollView;// 标签的快速滚动条
	LinearLayout tagContainer;// 标签linearlayout容器
	private LinearLayout topLayout;
	private ImageView circleIcon;
	private TextView titleText;
	private TextView contentText;
	private TextView adminNameText;
	private TextView postNumText;
	private TextView signText;
	private TextView superManText;
	private TextView emptyText;
	private ImageView addImage;

	/**
	 * Pull-to-refresh container around both lists; bindListeners gives it a TieZiRefreshListener.
	 */
	PullToRefreshScrollView postScrollView;

	private PostListAdapter topPostAdapter;
	private PostListAdapter postAdapter;
	private int categoryId;//一级分类的id
	private Intent launchIntent;// 启动Intent
	/**
	 * Circle being shown, from extra CIRCLE_ID (0 when absent); it is sent with every post and tag
	 * request.
	 */
	int circleId;
	String circleIconUrl;
	String circleTitle;
	private String circleContent;
	private int isJoined;// 已经参加该圈子标记

	String adminName;
	private int postCount;

	int postIndex = 0;
	/**
	 * Only read by showCircleInfo to decide whether an empty reply shows the empty text; loadPosts
	 * takes its page as an argument and does not update this field.
	 */
	int currentPage = 1;// 帖子分页数
	private int pageSize = 10;// 分页大小

	/**
	 * Tags are requested as page tagPage with tagPageSize entries, here page 1 of 10; nothing in
	 * this class advances the page.
	 */
	private int tagPage = 1;// 标签初始分页数
	private int tagPageSize = 10;		//标签分页大小

	/**
	 * Join flag from the last post reply: 1 hides the join button, and the value is also copied to
	 * MainTabActivity.isJoined.
	 */
	int isAdded;
	boolean loaded;

	/**
	 * The adapters are built over these same list objects, so the lists are cleared and filled in
	 * place, never reassigned; TagNetListener fills tags the same way.
	 */
	List<PostBean> topPosts = new ArrayList<PostBean>();
	List<PostBean> posts = new ArrayList<PostBean>();
	List<CircleTagBean> tags = new ArrayList<CircleTagBean>();

	private GetCirclePostService circlePostService;
	SignCircleService signService;
	private GetTagService tagService;
	AddToCircleService addService;
	private Handler handler;

	/**
	 * Created with the activity, registered in onCreate and unregistered in onDestroy.
	 */
	private CircleActionReceiver circleReceiver = new CircleActionReceiver();

	SimpleAdapter topSimpleAdapter;
	SimpleAdapter postSimpleAdapter;

	List<Map<String, ?>> topData;
	List<Map<String, ?>> postData;

	/**
	 * Latest post page reply; showCircleInfo does nothing while it is null.
	 */
	CirclPostBean circlePost;
	
	TextView hintText;
	
	/**
	 * Same object as this, kept so the services and listeners can be given it as a Context.
	 */
	Activity activity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView, which is why it comes first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.sjhy_activity_quan_zi_tie_zi);

		activity = this;
		// Paired with the unregister call in onDestroy, so the receiver stays active for the whole
		// activity lifetime, not only while the screen is visible.
		registerCircleReceiver();
		handler = new Handler();

		// Order matters: initData attaches adapters to the list views and writes header text, so
		// the views must be found first, and refreshData needs the adapters and services that
		// initData creates.
		findViews();
		initData();
		bindListeners();
		refreshData();
	
	}

	/**
	 * 注册圈子列表的广播接收者
	 */
	private void registerCircleReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("CIRCLE_ACTION");
		registerReceiver(circleReceiver, filter);
	}

	/**
	 * 反注册圈子列表的广播接收者
	 */
	private void unregisterCircleReceiver() {
		unregisterReceiver(circleReceiver);
	}

	/**
	 * 当用户操作了当前圈子,就需要发出广播 当前的页面接收到广播，更新ui
	 */
	public class CircleActionReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// The filter already limits delivery to this action; the check keeps any other intent
			// from triggering a reload.
			if (!"CIRCLE_ACTION".equals(intent.getAction()))
				return;
			// Page 1 empties both lists before requesting, so the reload replaces the shown posts
			// rather than appending to them.
			loadPosts(1);
		}

	}

	@Override
	protected void onDestroy() {
		// Undoes the single registration made in onCreate.
		unregisterCircleReceiver();
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Paired with JPushInterface.onPause in onPause.
		JPushInterface.onResume(activity);
	}

	@SuppressLint("NewApi")
	private void initData() {
		circlePostService = new GetCirclePostService(activity);
		signService = new SignCircleService(activity);
		tagService = new GetTagService(activity);
		addService = new AddToCircleService(activity);

		topData = new ArrayList<Map<String, ?>>();
		postData = new ArrayList<Map<String, ?>>();
		// Each adapter wraps the same list object that showCircleInfo later fills, so
		// notifyDataSetChanged is enough to refresh the rows.
		topPostAdapter = new PostListAdapter(activity, topPosts);
		postListView.setAdapter(topPostAdapter);
		postAdapter = new PostListAdapter(activity, posts);
		hotListView.setAdapter(postAdapter);

		launchIntent = getIntent();
		if (launchIntent != null) {
			// Missing extras fall back to category 1, circle 0 and not joined; the icon, title and
			// text are shown right away from these extras, before any network reply.
			categoryId = launchIntent.getIntExtra("CategoryId", 1);
			circleId = launchIntent.getIntExtra("CIRCLE_ID", 0);
			circleIconUrl = launchIntent.getStringExtra("CIRCLE_ICON_URL");
			circleTitle = launchIntent.getStringExtra("CIRCLE_TITLE");
			circleContent = launchIntent.getStringExtra("CIRCLE_CONTENT");
			isJoined = launchIntent.getIntExtra("CIRCLE_ISJOIN", 0);

			ImageLoader.getInstance().displayImage(circleIconUrl,
					circleIcon);
			titleText.setText(circleTitle);
			contentText.setText(circleContent);
		}
	}

	/**
	 * 绑定事件
	 */
	private void bindListeners() {

		tagButtonLayout.setOnClickListener(new ToggleVisibilityListener(this));
		searchLayout.setOnClickListener(new OpenSearchListener(this));
		postListView.setOnItemClickListener(new TopPostClickListener(this));
		hotListView.setOnItemClickListener(new PostClickListener(this));
		userLayout.setOnClickListener(new OpenCircleDetailListener(this));
		superManText.setOnClickListener(new OpenSuperManHomeListener(this));
		addImage.setOnClickListener(new JoinCircleClickListener(this));
		/**
		 * 签到按钮监听
		 */
		signText.setOnClickListener(new SignClickListener(this));

		postScrollView.setOnRefreshListener(new TieZiRefreshListener(this));

	}

	private void findViews() {
		postListView = (ListView) findViewById(R.id.listView);
		hotListView = (ListView) findViewById(R.id.listView1);
		// Kept unfocusable so the nested lists do not take focus away from the scroll view that
		// holds them.
		postListView.setFocusable(false);
		hotListView.setFocusable(false);
		postScrollView = (PullToRefreshScrollView) findViewById(R.id.sv_circle_post);
		// Posting puts the runnable on the view's message queue, so it runs on the UI thread after
		// onCreate has returned.
		postScrollView.post(new ScrollToTopRunnable(this));
		tagScrollView = (HorizontalScrollView) findViewById(R.id.hsv_tag);
		tagContainer = (LinearLayout) findViewById(R.id.llTag);
		userLayout = (RelativeLayout) findViewById(R.id.user_lin);
		tagLayout = (LinearLayout) findViewById(R.id.biaoqian_lin);
		tagButtonLayout = (LinearLayout) findViewById(R.id.biaoqian_lin_button);
		searchLayout = (LinearLayout) findViewById(R.id.search_lin);
		circleIcon = (ImageView) findViewById(R.id.imageicon);
		titleText = (TextView) findViewById(R.id.tvCircleTitle);
		contentText = (TextView) findViewById(R.id.tvCircleContent);
		adminNameText = (TextView) findViewById(R.id.tvCircleUserName);
		postNumText = (TextView) findViewById(R.id.tvPostNum);
		signText = (TextView) findViewById(R.id.tvSign);
		superManText = (TextView) findViewById(R.id.tvSuperMan);
		emptyText = (TextView) findViewById(R.id.cirlePostEmpty);
		addImage = (ImageView) findViewById(R.id.ivAdd);
		topLayout = (LinearLayout) findViewById(R.id.top_lin);
	}
	
	/**
	 * 刷新帖子数据
	 */
	private void refreshData() {
		// 刷新整页的数据
		topPostAdapter.notifyDataSetChanged();
		// The adapters are notified first, then the post and tag requests go out independently of
		// each other.
		postAdapter.notifyDataSetChanged();
		/* 加载第一页帖子列表 */
		loadPosts(1);
		/* 加载标签列表 */
		loadTags();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		JPushInterface.onPause(activity);
	}

	/**
	 * 获取帖子列表
	 * 
	 */
	final void loadPosts(int pg) {
		// Page 1 is a fresh load: both lists are emptied and the adapters told at once, so old
		// rows vanish before the reply arrives; for later pages showCircleInfo appends the reply.
		if (pg == 1) {
			topPosts.clear();
			posts.clear();
			topPostAdapter.notifyDataSetChanged();
			postAdapter.notifyDataSetChanged();
		}
		// The request carries the session user id, this circle, the category from the Intent and
		// the page asked for.
		GetCirclePostRequest r = new GetCirclePostRequest(Integer.valueOf(UserSession
				.getUserId()), circleId,categoryId, pg);
		circlePostService.setRequest(r);
		circlePostService.request(new PostPageLoadListener(this));
	}
	
	protected void populateTags() {
		// Old buttons are removed first so a repeated load does not duplicate tags.
		tagContainer.removeAllViews();
		for (int i = 0; i < tags.size(); i++) {
			Button btn = new Button(activity);
			// Width 100 is in pixels and -2 is WRAP_CONTENT for the height; the 30-pixel right
			// margin spaces the buttons along the horizontal scroll.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					100, -2);
			params.setMargins(0, 0, 30, 0);
			btn.setLayoutParams(params);
			btn.setGravity(Gravity.CENTER);
			btn.setBackgroundResource(R.drawable.sjhy_tag_background);
			btn.setText(tags.get(i).getName());
			btn.setTextColor(0xFF626262);
			tagContainer.addView(btn);
			// Each listener is given its own button, so a click acts on that tag's button.
			btn.setOnClickListener(new CopyButtonListener(this, btn));
		}
	}

	/**
	 * 获取标签数据
	 */
	private void loadTags() {
		// TagNetListener replaces tags with the reply and calls populateTags only when the reply
		// is non-empty.
		GetTagRequest  r = new GetTagRequest(circleId, tagPage, tagPageSize);
		tagService.setRequest(r);
		tagService.request(new TagNetListener(this));
	}

	/**
	 * The parameter circleId shadows the field: the field goes out as CIRCLE_ID and the parameter
	 * as POST_DETAIL_ID, with postId as POST_DETAIL_SORT; post must be non-null because its flags
	 * are read first.
	 */
	final void openPostDetail(int circleId, int postId, String content,
			int rplyCount, boolean top,PostBean post) {
		int isFresh = post.getIsFresh();
		int isEssence = post.getIsEssence();
		Intent intent = new Intent(this, TieZiXiangQingActivity.class);
		intent.putExtra("CIRCLE_ID", this.circleId);
		intent.putExtra("POST_DETAIL_ID", circleId);
		intent.putExtra("POST_DETAIL_SORT", postId);
		// Type code: pinned posts get 3; otherwise new only is 0, essence only is 1, both is 2 and
		// anything else is -1. For example, isFresh 1 and isEssence 0 on a non-pinned post gives
		// 0.
		if (!top) { // 不是置顶帖
			if (isFresh == 1 && isEssence == 0) { // 新帖
				intent.putExtra("POST_DETAIL_TYPE", 0);
			} else if (isEssence == 1 && isFresh == 0) { // 精华帖
				intent.putExtra("POST_DETAIL_TYPE", 1);
			} else if (isFresh == 1 && isEssence == 1) { // 新精华帖									
				intent.putExtra("POST_DETAIL_TYPE", 2); 
			} else {
				//不显示标签
				intent.putExtra("POST_DETAIL_TYPE", -1); 
			}
		} else {
			intent.putExtra("POST_DETAIL_TYPE", 3); // 置顶帖
		}
		intent.putExtra("POST_DETAIL_CONTENT", content);
		intent.putExtra("POST_DETAIL_REPLAY_NUM", rplyCount);
		startActivity(intent);
	}
	
	/**
	 * Posts are appended here and never cleared, so a page 1 reload relies on loadPosts having
	 * emptied the lists. Example: a page whose posts have isTop 1, 0, 0 adds one pinned post and
	 * two regular ones.
	 */
	protected void showCircleInfo() {
		if (circlePost != null) {
			Map<String, Integer> map = new HashMap<String, Integer>();
			Map<String, Object> datamap = new HashMap<String, Object>();
			
			List<CircleHostBean> circleHosts = circlePost.getAdmin();
			// With no admin entries, adminName keeps any earlier value.
			if (circleHosts.size() > 0) {
				adminName = circleHosts.get(0).getQuanzhu();
			}
			postCount = circlePost.getNumber();
			// This local list shadows the posts field; this.posts is the regular list.
			List<PostBean> posts = circlePost.getPosts();
			// The admin name and today's post count are only written when the page has posts.
			if (posts.size() != 0) {
				emptyText.setVisibility(View.GONE);
				for (int i = 0; i < posts.size(); i++) {
					if (posts.get(i).getIsTop() == 1) {
						topPosts.add(posts.get(i));
					} else {
						this.posts.add(posts.get(i));
					}
				}
				if (CommonUtils.isEmptyString(adminName)) {
					adminNameText.setText("管理员:佚名");
				} else {
					adminNameText.setText("管理员:" + adminName);
				}
				postNumText.setText("今日贴数:" + postCount);
				
				topPostAdapter.setPosts(topPosts);
				topPostAdapter.notifyDataSetChanged();
				postAdapter.setPosts(this.posts);
				postAdapter.notifyDataSetChanged();
				
			}else if (1 == currentPage) {
				// An empty page other than page 1 leaves the empty text as it was.
				emptyText.setVisibility(View.VISIBLE);
			}
			isAdded = circlePost.getIsAdd();
			MainTabActivity.isJoined = isAdded;
			
			// When isAdded is 1 the button is hidden; any other value shows the join image.
			if (isAdded == 1) {
				addImage.setImageResource(R.drawable.sjhy_exit);
				addImage.setVisibility(View.GONE);
			} else {
				addImage.setImageResource(R.drawable.sjhy_add_quanzi);
				addImage.setVisibility(View.VISIBLE);
			}
		}
	}

	
	
}
