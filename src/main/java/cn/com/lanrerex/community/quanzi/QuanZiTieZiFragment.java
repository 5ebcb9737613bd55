/*
 * Shows one circle's posts inside a MainTabActivity as a pinned list and a regular list, and fills
 * the host's header with the circle's icon, title, counts, admin, join state and tags. newInstance
 * stores the circle map in the arguments. onCreateView registers the refresh broadcast, sets up
 * views, services and adapters, binds the listeners, then requests page 1 and the tags.
 * bindCircleData appends posts from circlePost, and results from the post detail screen remove or
 * update posts in place.
 */
package cn.com.lanrerex.community.quanzi;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import cn.com.lanrerex.community.R;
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

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The host must be a MainTabActivity: activity is cast to it throughout setup and binding, so any
 * other host throws ClassCastException.
 */
public class QuanZiTieZiFragment extends Fragment {

	private View rootView;

	private GetCirclePostService circlePostService;
	private GetTagService tagService;
	PullToRefreshScrollView refreshLayout;

	SignCircleService signCircleService;
	AddToCircleService addToCircleService;

	private ListView topListView;
	private ListView listView;

	private PostListAdapter topAdapter;
	private PostListAdapter listAdapter;

	public static String TAG = "QuanZiTieZiFragment";

	private Map<String, Object> circleInfo;

	/**
	 * categoryId and circleId are parsed in initServices and stay 0 if the map is empty. Both go
	 * into every post request, and circleId also goes into the tag request.
	 */
	private int categoryId;
	int circleId;
	String circleIconUrl;
	String circleTitle;
	private String circleContent;
	private int peopleCount;
	private int postCount;
	String adminName;
	int isAdd;
	/**
	 * Read by FragmentRefreshListener on pull-up; while false, a pull-up only ends the refresh.
	 */
	boolean hasMore;

	private boolean loading = false;// 是否正在加载

	/**
	 * Read and reset to 1 by FragmentRefreshListener. loadPosts has its own pageNo parameter that
	 * shadows this field, so loadPosts never changes it.
	 */
	int pageNo = 1;// 当前加载的页数
	/**
	 * tagPageNo and pageSize are used only by loadTags, so tags are always requested as page 1 of
	 * 10.
	 */
	private int tagPageNo = 1;// 当前加载的页数
	private int pageSize = 10;// 一页的个数

	Activity activity;

	CirclPostBean circlePost;
	/**
	 * Package-visible so the listeners can read them; topPosts holds posts with isTop 1, and posts
	 * holds all others.
	 */
	List<PostBean> topPosts = new ArrayList<PostBean>();
	List<PostBean> posts = new ArrayList<PostBean>();
	List<CircleTagBean> tags = new ArrayList<CircleTagBean>();

	private CircleReceiver circleReceiver = new CircleReceiver();

	/**
	 * The map is wrapped in DataMapHolder so it can go into the Bundle as a Serializable; onCreate
	 * unwraps it under the same "maintabMap" key.
	 */
	public static QuanZiTieZiFragment newInstance(Map<String, Object> map) {
		QuanZiTieZiFragment fragment = new QuanZiTieZiFragment();

		DataMapHolder dataMapHolder = new DataMapHolder();
		dataMapHolder.setData(map);

		Bundle bundle = new Bundle();
		bundle.putSerializable("maintabMap", dataMapHolder);
		fragment.setArguments(bundle);

		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = getActivity();
		// Requires the arguments set by newInstance; without them getArguments() returns null and
		// this throws NullPointerException.
		circleInfo = ((DataMapHolder) getArguments().get("maintabMap")).getData();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = LayoutInflater.from(activity)
				.inflate(R.layout.sjhy_fragment_quan_zi_tie_zi, container, false);

		// Order matters here. initServices needs the list views from initViews to set the
		// adapters. loadInitialData needs those adapters and the circleId that initServices
		// parses.
		registerCircleReceiver();
		initViews();
		initServices();
		bindMainTabListeners();
		loadInitialData();
		return rootView;
	}

	private void registerCircleReceiver() {
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("CIRCLE_ACTION");
		activity.registerReceiver(circleReceiver, intentFilter);
	}

	private void unregisterCircleReceiver() {
		if (activity != null) {
			activity.unregisterReceiver(circleReceiver);
		}
	}

	@Override
	public void onDestroyView() {
		unregisterCircleReceiver();
		super.onDestroyView();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	private void loadInitialData() {
		topAdapter.notifyDataSetChanged();
		listAdapter.notifyDataSetChanged();
		loadPosts(1);
		loadTags();
	}

	public class CircleReceiver extends BroadcastReceiver {

		public CircleReceiver() {
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			// Any CIRCLE_ACTION broadcast restarts the posts from page 1, dropping what is shown.
			if ("CIRCLE_ACTION".equals(intent.getAction())) {
				loadPosts(1);
			}
		}

	}

	@Override
	public void onPause() {
		super.onPause();
	}

	private void loadTags() {
		// Uses the circleId set in initServices, so this must run after it; TagLoadListener fills
		// tags from the reply.
		GetTagRequest request = new GetTagRequest(circleId, tagPageNo, pageSize);
		tagService.setRequest(request);
		tagService.request(new TagLoadListener(this));
	}

	/**
	 * 绑定MainTab里的事件
	 */
	private void bindMainTabListeners() {
		((MainTabActivity) activity).setTagButtonClickListener(new MainTabClickListener(this));
		((MainTabActivity) activity).setSearchClickListener(new SearchClickListener2(this));
		topListView.setOnItemClickListener(new FirstPostItemClickListener(this));
		listView.setOnItemClickListener(new SecondPostItemClickListener(this));
		((MainTabActivity) activity).setUserClickListener(new CircleDetailClickListener(this));
		((MainTabActivity) activity).setSuperManClickListener(new SuperManHomeClickListener(this));
		((MainTabActivity) activity).setAddClickListener(new JoinCircleClickListener2(this));
		((MainTabActivity) activity).setSignClickListener(new SignCircleClickListener(this));
		refreshLayout.setOnRefreshListener(new FragmentRefreshListener(this));
	}

	/**
	 * Sets POST_DETAIL_TYPE as follows. isUp gives 3 whatever the flags. Otherwise fresh only
	 * gives 0, essence only gives 1, both give 2, and anything else gives -1. Example: isUp false,
	 * isFresh 0, isEssence 1 gives 1.
	 */
	void openPostDetail(int postId, int sortType, String content,
								int replyNum, boolean isUp, PostBean postBean) {
		int isFresh = postBean.getIsFresh();
		int isEssence = postBean.getIsEssence();

		Intent intent = new Intent(activity, TieZiXiangQingActivity.class);
		intent.putExtra("CIRCLE_ID", circleId);
		intent.putExtra("POST_DETAIL_ID", postId);
		intent.putExtra("POST_DETAIL_SORT", sortType);
		if (!isUp) {
			if (isFresh == 1 && isEssence == 0) {// 最新帖子
				intent.putExtra("POST_DETAIL_TYPE", 0);
			} else if (isEssence == 1 && isFresh == 0) {// 推荐帖子
				intent.putExtra("POST_DETAIL_TYPE", 1);
			} else if (isFresh == 1 && isEssence == 1) {// 最新推荐
				intent.putExtra("POST_DETAIL_TYPE", 2);
			} else {// 其他帖子类型
				intent.putExtra("POST_DETAIL_TYPE", -1);
			}
		} else {
			intent.putExtra("POST_DETAIL_TYPE", 3);
		}
		intent.putExtra("POST_DETAIL_CONTENT", content);
		intent.putExtra("POST_DETAIL_REPLAY_NUM", replyNum);

		// Fragment.startActivityForResult sends the reply back to this fragment's
		// onActivityResult, which checks request code 1.
		startActivityForResult(intent, 1);
	}

	/**
	 * 当子activity finish后返回到此方法
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Log.d("+++++debug+++++", "圈子帖子 resultCode： " + resultCode);
		// Only the detail screen's reply (request 1, result 1000) that carries data is handled;
		// anything else is ignored.
		if (requestCode == 1 && resultCode == 1000 && data != null) {

			Log.d("+++++debug+++++", "postId: " + data.getIntExtra("POST_DETAIL_ID", 0)
					+ " replyNum: " + data.getIntExtra("POST_DETAIL_REPLAY_NUM", -1));
			// A nonzero id with a missing or negative reply count means removal. Example: id 42
			// with no POST_DETAIL_REPLAY_NUM reads as -1, so post 42 is removed from both lists.
			if (data.getIntExtra("POST_DETAIL_ID", 0) != 0
					&& data.getIntExtra("POST_DETAIL_REPLAY_NUM", -1) < 0) {

				// Matches are collected first and removed afterwards, because removing inside the
				// for-each loop would throw ConcurrentModificationException.
				List<PostBean> removeData = new ArrayList<PostBean>();
				for (PostBean bean : topPosts) {
					if (bean.getId() == data.getIntExtra("POST_DETAIL_ID", 0)) {
						removeData.add(bean);
					}
				}

				if (removeData.size() > 0) {
					topPosts.removeAll(removeData);
					topAdapter.setPosts(topPosts);
					topAdapter.notifyDataSetChanged();
				}

				List<PostBean> removeData2 = new ArrayList<PostBean>();
				for (PostBean bean : posts) {
					if (bean.getId() == data.getIntExtra("POST_DETAIL_ID", 0)) {
						removeData2.add(bean);
					}
				}

				if (removeData2.size() > 0) {
					posts.removeAll(removeData2);
					listAdapter.setPosts(posts);
					listAdapter.notifyDataSetChanged();
				}

			} else if (data.getIntExtra("POST_DETAIL_ID", 0) != 0
					&& data.getIntExtra("POST_DETAIL_REPLAY_NUM", -1) >= 0) {
				for (int i = 0; i < topPosts.size(); i++) {
					if (topPosts.get(i).getId() == data.getIntExtra("POST_DETAIL_ID", 0)) {
						topPosts.get(i).setNumber(
								data.getIntExtra("POST_DETAIL_REPLAY_NUM", -1));
						topAdapter.setPosts(topPosts);
						topAdapter.notifyDataSetChanged();
					}
				}

				for (int i = 0; i < posts.size(); i++) {
					if (posts.get(i).getId() == data.getIntExtra("POST_DETAIL_ID", 0)) {
						posts.get(i).setNumber(
								data.getIntExtra("POST_DETAIL_REPLAY_NUM", -1));
						listAdapter.setPosts(posts);
						listAdapter.notifyDataSetChanged();
					}
				}

			}
		}
	}

	void loadPosts(int pageNo) {
		// Page 1 starts over: both lists are emptied and redrawn before the request, because
		// bindCircleData only appends.
		if (pageNo == 1) {
			topPosts.clear();
			posts.clear();
			topAdapter.notifyDataSetChanged();
			listAdapter.notifyDataSetChanged();
		}

		// 请求帖子列表
		GetCirclePostRequest request = new GetCirclePostRequest(
				UserSession.getUserIdInt(), circleId, categoryId, pageNo);
		circlePostService.setRequest(request);
		circlePostService.request(new CirclePostsLoadListener(this));
	}

	protected void bindCircleData() {
		// Does nothing while circlePost is null. adminName is overwritten only when the admin list
		// is non-empty; otherwise the previous name stays.
		if (circlePost != null) {
			List<CircleHostBean> admin = circlePost.getAdmin();
			if (admin.size() > 0) {
				adminName = admin.get(0).getQuanzhu();
			}

			postCount = circlePost.getNumber();

			List<PostBean> post = circlePost.getPosts();

			// Posts, the admin line and the post count are updated only when the page has posts.
			// isTop 1 sends a post to topPosts, and any other value sends it to posts, appended
			// after the existing ones.
			if (post.size() != 0) {
				for (int i = 0; i < post.size(); i++) {
					if (post.get(i).getIsTop() == 1) {// 置顶(等于1)
						topPosts.add(post.get(i));
					} else {
						posts.add(post.get(i));
					}
				}

				if (CommonUtils.isEmptyString(adminName)) {
					((MainTabActivity) activity).setNameText("管理员:佚名");
				} else{
					((MainTabActivity) activity).setNameText("管理员:" + adminName);
				}

				((MainTabActivity) activity).setPostNumText(Html
						.fromHtml("<font color='#939393'>"	+ activity.getString(R.string.str_quanzitiezi_postnum_txt)
								+ "</font><font color='#26addf'>" + postCount + "</font>"));

				// 两条listview的帖子显示
				topAdapter.setPosts(topPosts);
				topAdapter.notifyDataSetChanged();

				listAdapter.setPosts(posts);
				listAdapter.notifyDataSetChanged();
			}

			// Applied even when the page has no posts. The value is also stored in the static
			// MainTabActivity.isJoined; 1 shows the exit icon, and any other value shows the join
			// icon.
			isAdd = circlePost.getIsAdd();
			MainTabActivity.isJoined = isAdd;
			if (isAdd == 1) {
				if (activity != null)
					((MainTabActivity) activity).setAddImage(R.drawable.sjhy_exit_new);
			} else {
				if (activity != null)
					((MainTabActivity) activity).setAddImage(R.drawable.sjhy_add_quanzi_light_new);
			}
		}
	}

	private void initViews() {
		refreshLayout = (PullToRefreshScrollView) rootView.findViewById(R.id.sv_circle_post);
		// post() queues the runnable on the UI thread instead of running it during view creation.
		refreshLayout.post(new ScrollToTopRunnable2(this));

		topListView = (ListView) rootView.findViewById(R.id.listView);
		listView = (ListView) rootView.findViewById(R.id.listView1);

		topListView.setFocusable(false);
		listView.setFocusable(false);
	}

	private void initServices() {
		circlePostService = new GetCirclePostService(activity);
		signCircleService = new SignCircleService(activity);
		tagService = new GetTagService(activity);
		addToCircleService = new AddToCircleService(activity);

		topAdapter = new PostListAdapter(activity, topPosts);
		topListView.setAdapter(topAdapter);
		listAdapter = new PostListAdapter(activity, posts);
		listView.setAdapter(listAdapter);

		// With an empty map, circleId and categoryId stay 0 and the header is left as it was.
		// Otherwise each key read below must exist, or toString() throws NullPointerException, and
		// the numeric values must parse, or NumberFormatException is thrown.
		if (!circleInfo.isEmpty()) {
			categoryId = Integer.parseInt(circleInfo.get("CategoryId").toString());
			circleId = Integer.valueOf(circleInfo.get("CIRCLE_ID").toString());
			circleIconUrl = circleInfo.get("CIRCLE_ICON_URL").toString();
			circleTitle = circleInfo.get("CIRCLE_TITLE").toString();
			circleContent = circleInfo.get("CIRCLE_CONTENT").toString();
			peopleCount = Integer.valueOf(circleInfo.get("CIRCLE_PEOPLE").toString());

			((MainTabActivity) activity).loadIcon(circleIconUrl);
			((MainTabActivity) activity).setTitleText2(circleTitle);
			((MainTabActivity) activity).setContentText("(" + circleContent + ")");
			((MainTabActivity) activity).setPeopleText(Html
					.fromHtml("<font color='#939393'>"+ activity.getString(R.string.str_quanzitiezi_chengyuan_txt)
							+ "</font><font color='#26addf'>" + peopleCount + "</font>"));
		}
	}
}
