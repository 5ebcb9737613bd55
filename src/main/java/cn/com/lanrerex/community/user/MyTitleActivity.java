/*
 * Shows a pull-to-refresh list of topic posts. onCreate finds the ListView inside the
 * PullToRefreshListView and binds a TopicAdapter that is given this activity as its
 * OnTopicActionListener. It then attaches click, long-click and refresh listeners and requests the
 * page held in page and pageSize through GetTopicService. refreshView replaces posts with the
 * service's stored response data. Item taps open TieZiXiangQingActivity with the post's circle id,
 * post id, text and reply count as extras; image taps open ShowPhotoActivity with the post's
 * image.
 */
package cn.com.lanrerex.community.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import cn.com.lanrerex.community.R;
import cn.com.lanrerex.community.base.activity.BaseActivity;
import cn.com.lanrerex.community.base.activity.ShowPhotoActivity;
import cn.com.lanrerex.community.base.bean.NewPostBean;
import cn.com.lanrerex.community.quanzi.TieZiXiangQingActivity;
import cn.com.lanrerex.community.topic.adapter.TopicAdapter;
import cn.com.lanrerex.community.topic.service.GetTopicRequest;
import cn.com.lanrerex.community.topic.service.GetTopicResponse;
import cn.com.lanrerex.community.topic.service.GetTopicService;
import cn.com.lanrerex.community.util.CommonUtils;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 我的话题展示页面
 */
public class MyTitleActivity extends BaseActivity implements TopicAdapter.OnTopicActionListener {
	
	Context context;
	
	//下拉刷新列表
    PullToRefreshListView refreshLayout;
    
    //帖子信息列表
    private ListView listView;

    //listView的数据适配器
    private TopicAdapter adapter;
   
    //数据的请求和刷新逻辑业务组件处理器
    GetTopicService service;
    
    //话题的集合体
    List<NewPostBean> posts = new ArrayList<NewPostBean>();

    List<Map<String, ?>> simpleData;

    SimpleAdapter simpleAdapter;

    /**
     * These defaults ask for the first page of ten posts; both values go into each
     * GetTopicRequest.
     */
    private int page = 1;
    private int pageSize = 10;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.sjhy_activity_my_title);
		context = this;
		initViews();
		initAdapter();
		bindListeners();
		requestPosts();
	}

	/**
	 * 请求话题列表
	 */
	final void requestPosts() {
		GetTopicRequest request = new GetTopicRequest(page, pageSize);
		service.setRequest(request);
		service.request(new MyTitleNetListener(this));
	}

	/**
	 * 刷新界面
	 */
	protected void refreshView() {
		GetTopicResponse response = service.getResponse();
		posts.clear();
		// posts is replaced, not appended to, so the list shows only the latest response's posts;
		// for example, a response with 3 posts leaves exactly 3 in the list.
		posts.addAll(response.getData());
		if(posts.size()>0)
			adapter.notifyDataSetChanged();
		else{
			CommonUtils.setEmptyText(context,listView, "\u4eb2,\u6682\u65e0\u8bdd\u9898\u54e6,\u8d76\u5feb\u53bb\u53d1\u5e03\u5427~");
		}
	}

	
	/**
	 * 初始化页面
	 */
	private void initViews() {
		refreshLayout = (PullToRefreshListView) findViewById(R.id.listView);
		// Mode BOTH enables the refresh gesture from both the top and the bottom of the list.
		refreshLayout.setMode(PullToRefreshBase.Mode.BOTH);
		// The adapter and the item listeners go on this inner ListView, while the refresh listener
		// stays on the wrapper.
		listView = refreshLayout.getRefreshableView();
	}

	/**
	 * 初始化适配器
	 */
	private void initAdapter() {
		service = new GetTopicService(context);
		adapter = new TopicAdapter(context, posts, this);
		listView.setAdapter(adapter);
	}

	/**
	 * 绑定监听
	 */
	private void bindListeners() {
		listView.setOnItemClickListener(new PostItemClickListener());
		listView.setOnItemLongClickListener(new MyTitleItemLongClickListener(this));
		refreshLayout.setOnRefreshListener(new MyTitlePullRefreshListener(this));	
	}

	@Override
	public void onImageClick(int clickPosition) {
		Bundle bundle = new Bundle();
		// ShowPhotoActivity receives a one-element array holding only the post's content image,
		// wrapped in a Bundle under "imgurls", with start index 0.
		String[] _imgs = new String[1];
		_imgs[0] = posts.get(clickPosition).getContentImageUrl();
		bundle.putStringArray("imgurls", _imgs);
		Intent intent = new Intent(context,ShowPhotoActivity.class);
		intent.putExtra("imgurls", bundle);
		intent.putExtra("imgurls_POS", 0);
		startActivity(intent);
		((Activity)context).overridePendingTransition(R.anim.sjhy_push_in_right, R.anim.sjhy_push_out_left);
	}

	@Override
	public void onItemClick2(int clickPosition) {
		NewPostBean postBean = posts.get(clickPosition);
		if(postBean != null){
		int cricleId = postBean.getCricleId();
		int postId = postBean.getId();
		String content = postBean.getName();
		int backNumber = postBean.getBackNumber();
		int isRefine = postBean.getIsTop();
		int isNew = postBean.getIsFresh();
		int isFine = postBean.getIsEssence();
		Intent intent = new Intent(context,TieZiXiangQingActivity.class);
		intent.putExtra("CIRCLE_ID", cricleId);
		intent.putExtra("POST_DETAIL_ID", postId);
		intent.putExtra("POST_DETAIL_SORT", 1);
		// 根据置顶、最新、精华标志位设置帖子的状态TYPE
		int type = -1;
		// The top flag wins over the others. isRefine (from getIsTop) equal to 1 gives 3.
		// Otherwise fresh only gives 0, essence only gives 1, both give 2, and neither leaves -1;
		// for example, isRefine 0, isNew 1 and isFine 1 gives 2.
		if (isRefine == 1) {
			type = 3;
		} else {
			if (isNew == 1 && isFine == 0) {
				type = 0;
			} else if (isFine == 1 && isNew == 0) {
				type = 1;
			} else if (isNew == 1 && isFine == 1) {
				type = 2;
			}
		}
		intent.putExtra("POST_DETAIL_TYPE", type);
		intent.putExtra("POST_DETAIL_CONTENT", content);
		intent.putExtra("POST_DETAIL_REPLAY_NUM", backNumber);
		// The detail screen is started for a result with request code 1, whereas the
		// PostItemClickListener path uses plain startActivity and a fixed type of 1.
		startActivityForResult(intent, 1);
		}
	}	

	/**
	 * 列表项点击监听
	 */
	private class PostItemClickListener implements AdapterView.OnItemClickListener
	{

		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int _index, long arg3)
		{
			// The position is offset by one against posts; for example, a tap at position 1 opens
			// posts.get(0).
			NewPostBean postBean = posts.get(_index - 1);
			postBean.getImageUrl();
			postBean.getContentImageUrl();
			
			int cricleId = postBean.getCricleId();
			int postId = postBean.getId();
			// This path sends getContent as POST_DETAIL_CONTENT, whereas onItemClick2 sends
			// getName.
			String content = postBean.getContent();
			int backNumber = postBean.getBackNumber();

			Intent intent = new Intent(context, TieZiXiangQingActivity.class);
			intent.putExtra("CIRCLE_ID", cricleId);
			intent.putExtra("POST_DETAIL_ID", postId);
			intent.putExtra("POST_DETAIL_SORT", 1);
			intent.putExtra("POST_DETAIL_TYPE", 1);
			intent.putExtra("POST_DETAIL_CONTENT", content);
			intent.putExtra("POST_DETAIL_REPLAY_NUM", backNumber);
			context.startActivity(intent);
		}
	}
}
