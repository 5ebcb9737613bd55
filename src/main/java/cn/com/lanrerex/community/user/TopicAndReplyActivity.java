/*
 * Shows one user's topic posts in a pull-to-refresh list. onCreate finds the list, reads the user
 * id, topic type and title from the intent extras, attaches the refresh listener and requests page
 * 1. loadPage hands a request and a listener to the shared service, and showTopics reads that
 * service's latest response into the topics list, which the adapter renders. A result of code 1000
 * from request 1 sets needReload, and onResume then clears the list and requests page 1 again.
 */
package cn.com.lanrerex.community.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.lanrerex.community.R;
import cn.com.lanrerex.community.base.activity.BaseActivity;
import cn.com.lanrerex.community.base.bean.NewPostBean;
import cn.com.lanrerex.community.topic.service.PublishReplyTopicRequest;
import cn.com.lanrerex.community.topic.service.PublishReplyTopicResponse;
import cn.com.lanrerex.community.topic.service.PublishReplyTopicService;
import cn.com.lanrerex.community.util.CommonUtils;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;
import com.nostra13.universalimageloader.core.ImageLoader;

/** 用户中心 话题详情 **/
public class TopicAndReplyActivity extends BaseActivity {
	boolean hasMore;
	/**
	 * Backing list for TopicAdapter; showTopics replaces its contents when page is 1 and appends
	 * to it otherwise.
	 */
	List<NewPostBean> topics = new ArrayList<NewPostBean>();
	private int topicUserId;// 用户Id
	private int topicType;

	/**
	 * showTopics compares this field with 1 to decide between replacing and appending; loadPage
	 * takes its page as an argument and does not assign this field.
	 */
	int page = 1;
	private int pageSize = 10;

	private Handler handler; // Handler for updating the main ui
	PullToRefreshListView pullListView;
	private ListView listView;
	private TopicAdapter adapter;
	private LayoutInflater inflater;
	Context context;

	PublishReplyTopicService replyTopicService;
	private Intent intent;
	private String title;
	/**
	 * Set by onActivityResult and consumed and reset by onResume.
	 */
	private boolean needReload = false;// 为true时在onResume中重新加载数据

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sjhy_topicreply);
		context = this;
		handler = new Handler();

		// initListView must run before initData, which sets the adapter on listView; initData must
		// run before loadPage because it creates replyTopicService and fills topicUserId and
		// topicType.
		initListView();
		initData();
		setListeners();
		loadPage(1);
	}

	final void loadPage(int page) {
		// The request is stored on the service before request() is called, so the service sends
		// this page for this user and type.
		PublishReplyTopicRequest req = new PublishReplyTopicRequest(page, topicUserId, topicType);
		replyTopicService.setRequest(req);
		
		replyTopicService.request(new TopicReplyListener(this));
	}

	protected void showTopics() {

		try {
			PublishReplyTopicResponse response = replyTopicService.getResponse();
			List<NewPostBean> list = response.getData();
			// With page 1, a response of 10 posts clears the list and adds those 10; an empty page
			// 1 shows the "暂无数据" empty text instead, and an empty later page changes nothing.
			if (list.size() > 0) {
				if (page == 1) {
					topics.clear();
				}
				topics.addAll(list);
				adapter.notifyDataSetChanged();
			} else {
				if (page == 1) {
					CommonUtils.setEmptyText(context,
							pullListView.getRefreshableView(), "暂无数据");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void initListView() {
		pullListView = (PullToRefreshListView) this.findViewById(R.id.rtr_topics_reply);
		// BOTH allows pulling from the top and from the bottom of the list.
		pullListView.setMode(PullToRefreshBase.Mode.BOTH);
		listView = pullListView.getRefreshableView();
	}

	public void initData() {
		inflater = LayoutInflater.from(context);
		replyTopicService = new PublishReplyTopicService(context);
		adapter = new TopicAdapter();
		listView.setAdapter(adapter);
		intent = getIntent();
		if (intent != null) {
			Bundle b = intent.getExtras();
			List<NewPostBean> beans = (List<NewPostBean>) b
					.getSerializable("topicKey");
			int size = beans.size();
			title = b.getString("title");
			setTitleText(title);
			// Both ids default to 0 when the extra is absent.
			topicUserId = b.getInt("TOPIC_USERID", 0);
			topicType = b.getInt("TOPIC_TYPE", 0);

		}
	}

	public void setListeners() {

		pullListView
				.setOnRefreshListener(new TopicRefreshListener(this));

	}

	public class TopicAdapter extends BaseAdapter {
		final TopicAndReplyActivity activity = TopicAndReplyActivity.this;

		class ViewHolder {
			ImageView icon;
			TextView title;
			TextView type;
			TextView createTime;
			TextView replyNum;
		}

		@Override
		public int getCount() {
			// Reports zero rows when topics is null.
			return topics == null ? 0 : topics.size();
		}

		@Override
		public Object getItem(int position) {
			return topics.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = inflater
						.inflate(R.layout.sjhy_topic_item, null);
				holder.icon = (ImageView) convertView.findViewById(R.id.ivIcon);
				holder.title = (TextView) convertView
						.findViewById(R.id.tvTitle);
				holder.type = (TextView) convertView.findViewById(R.id.tvType);
				holder.createTime = (TextView) convertView
						.findViewById(R.id.tvCreateTime);
				holder.replyNum = (TextView) convertView
						.findViewById(R.id.tvReplyNum);

				// The holder is stored on the row so that a recycled convertView skips the
				// findViewById lookups.
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			String imageUrl = topics.get(position).getImageUrl();
			String name = topics.get(position).getName();
			String type = topics.get(position).getBelong();
			String createTime = topics.get(position).getTime();
			String replyNum = String.valueOf(topics.get(position).getBackNumber());

			ImageLoader.getInstance().displayImage(imageUrl, holder.icon);
			holder.title.setText(name);
			holder.type.setText(type);
			holder.createTime.setText(CommonUtils.getTimeAgo(createTime));
			holder.replyNum.setText(replyNum);
			
			NewPostBean bean = topics.get(position);
			// A new listener is set on every bind, so a recycled row always opens the bean now at
			// its position.
			convertView.setOnClickListener(new TopicPostClickListener(this, bean));

			return convertView;
		}

	}

	final void refreshLater() {
		// Invoke the UI refreshing task on handler.
		handler.post(new TopicAdapterRefreshTask(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Log.d("+++++janedoe+++++", "圈子帖子 resultCode： " + resultCode);
		// Only request 1 that returns result code 1000 triggers a reload.
		if (requestCode == 1 && resultCode == 1000) {
			needReload = true;
		}
		
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (needReload) {
			// Rows are cleared before page 1 is requested, so stale posts do not stay on screen
			// while the request is pending.
			if (topics.size() > 0) {
				topics.clear();
				adapter.notifyDataSetChanged();
			}
			loadPage(1);
			needReload = false;
		}
	}
}
