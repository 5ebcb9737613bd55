package cn.com.lanrerex.community.dongtai;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.lanrerex.community.R;
import cn.com.lanrerex.community.base.bean.DT_MessageBean;
import cn.com.lanrerex.community.base.component.swipelist.PullToRefreshSwipeListView;
import cn.com.lanrerex.community.base.component.swipelist.SwipeListView2;
import cn.com.lanrerex.community.base.fragment.BaseFragment;
import cn.com.lanrerex.community.dongtai.adapter.MessageAdapter;
import cn.com.lanrerex.community.dongtai.service.DT_MsgRequest;
import cn.com.lanrerex.community.dongtai.service.DT_MsgResponse;
import cn.com.lanrerex.community.dongtai.service.DT_MsgService;
import cn.com.lanrerex.community.main.DongTaiFragment;
import cn.com.lanrerex.community.user.PersonHomepageActivity;
import cn.com.lanrerex.community.user.ToChatActivity;
import cn.com.lanrerex.community.util.CommonUtils;
import cn.com.lanrerex.community.util.UserSession;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Paged private-message list that also reports the unread count to the parent fragment.
 */
public class MessageFragment extends BaseFragment implements MessageAdapter.OnMessageActionListener{

	PullToRefreshSwipeListView listView;
	DT_MsgService service;
	private Handler handler;
	private Context context;
	private MessageAdapter adapter;

	private List<DT_MessageBean> messages = new ArrayList<DT_MessageBean>();

	/**
	 * The page asked for next; MessageNetListener increments it after each page that is not the
	 * last.
	 */
	public int pageIndex = 1;

	boolean hasMore = false;

	/**
	 * Last unread count from the server, refreshed on every successful response.
	 */
	public int unreadCount;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		context = getActivity();
		handler = new Handler();
		View view = inflater.inflate(R.layout.sjhy_activity_message, null);
		// initAdapter casts listView's refreshable view to SwipeListView2, and loadMessages uses
		// adapter and service, so this order is required.
		initRefreshView(view);
		initAdapter();
		initRefreshListener();
		loadMessages(pageIndex);
		return view;
	}

	/**
	 * 加载消息
	 * 
	 * @param pageIndex
	 *            页码
	 */
	public void loadMessages(int pageIndex) {
		// Page 1 clears the current rows before the request is sent.
		if (pageIndex == 1) {
			messages.clear();
			adapter.notifyDataSetChanged();
		}
		DT_MsgRequest request = new DT_MsgRequest(
				Integer.valueOf(UserSession.getUserId()), pageIndex);
		service.setRequest(request);
		service.request(new MessageNetListener(this));
	}

	/**
	 * 显示消息
	 */
	protected void showMessages() {
		DT_MsgResponse response = service.getResponse();
		// The unread count is pushed even when the page has no rows.
		unreadCount = response.getNoReadCount();
		updateUnreadCount(unreadCount);
		List<DT_MessageBean> list = response.getData();
		if (list.size() > 0) {
			if (pageIndex > 1) {
				messages.clear();
			}
			messages.addAll(list);
			adapter.setMessages(messages);
			adapter.notifyDataSetChanged();
		} else {
			if (messages.isEmpty()) {
				CommonUtils.showShortToast(context, "消息列表为空");
			}
		}
	}

	/**
	 * 更改未读消息数目
	 * 
	 * @param count
	 *            未读消息数目
	 */
	public void updateUnreadCount(int count) {
		// The cast below throws ClassCastException unless getParentFragment() returns a DongTaiFragment.
		Log.d("+++++sampledev+++++", "未读消息：" + unreadCount);
		((DongTaiFragment) getParentFragment()).setMessageUnreadCount(unreadCount);
	}

	/**
	 * 初始化刷新监听器
	 */
	private void initRefreshListener() {
		listView.setOnRefreshListener(new ParentRefreshListener(this));

	}

	/**
	 * false comes from pull-down and loads page 1; true loads pageIndex only while hasMore is set,
	 * and otherwise just stops the indicator.
	 */
	public void onRefreshRequested(boolean disableLoadmore) {
		if (!disableLoadmore) {
			loadMessages(1);
		} else {
			if (hasMore) {
				loadMessages(pageIndex);
			} else {
				postRefreshComplete();
			}
		}
	}

	final void postRefreshComplete() {
		// Stopping goes through the Handler queue, so it runs after the current callback returns.
		handler.post(new ListRefreshStopRunnable(this));
	}

	/**
	 * 初始化adapter
	 */
	private void initAdapter() {
		service = new DT_MsgService(context);
		// The adapter shares the messages list, so click positions index the same rows that are
		// drawn.
		adapter = new MessageAdapter(context, messages,
				listView.getRefreshableView(), this);
		listView.setAdapter(adapter);
	}

	/**
	 * 初始化刷新control
	 */
	private void initRefreshView(View view) {
		listView = (PullToRefreshSwipeListView) view.findViewById(R.id.DtNotifyLv);
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.setScrollingWhileRefreshingEnabled(true);
	}

	@Override
	public void onDetach() {
		super.onDetach();
		try {
			// Sets Fragment's private field mChildFragmentManager to null after super.onDetach(); a missing or inaccessible
			// field becomes a RuntimeException.
			Field childFragmentManager = Fragment.class
					.getDeclaredField("mChildFragmentManager");
			childFragmentManager.setAccessible(true);
			childFragmentManager.set(this, null);
		} catch (NoSuchFieldException e) {
			throw new RuntimeException(e);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public void onMessageClick(int position) {
		// Sender id and name go to the chat screen under the keys it is opened with here.
		Intent intent = new Intent(context, ToChatActivity.class);
		intent.putExtra("PRIVATE_CHAT_ID", messages.get(position)
				.getSenderId());
		intent.putExtra("PRIVATE_CHAT_NICKNAME", messages.get(position)
				.getSenderName());
		context.startActivity(intent);
	}

	@Override
	public void onMessageAvatarClick(int position) {
		Intent intent = new Intent(context, PersonHomepageActivity.class);
		intent.putExtra("PERSON_PAGE_USERID", messages.get(position)
				.getSenderId());
		intent.putExtra("PERSON_PAGE_IMGURL", messages.get(position)
				.getSenderIcon());
		intent.putExtra("PERSON_PAGE_USERNAME", messages.get(position)
				.getSenderName());
		context.startActivity(intent);
	}
}
