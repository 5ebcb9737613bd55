/*
 * Shows the current user's notices, a page at a time, in a pull-to-refresh swipe list, and opens a
 * matching screen when a notice or avatar is tapped. onCreateView builds the views, adapter and
 * listeners in that order, then loads page 1. loadNotices sends the request through noticeService
 * with a NoticeRequestListener; on success that listener stops the refresh, calls
 * updateNoticeList, and then advances pageNo or clears hasMore. The notices list is shared with
 * NoticeAdapter. Pull-down reloads page 1, and pull-up loads pageNo only while hasMore is true.
 * Each response's unread count is passed to the parent DongTaiFragment.
 */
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

import com.handmark.pulltorefresh.library.PullToRefreshBase;

import cn.com.lanrerex.community.R;
import cn.com.lanrerex.community.base.bean.DT_NoticeBean;
import cn.com.lanrerex.community.base.component.swipelist.PullToRefreshSwipeListView;
import cn.com.lanrerex.community.base.fragment.BaseFragment;
import cn.com.lanrerex.community.dongtai.adapter.NoticeAdapter;
import cn.com.lanrerex.community.dongtai.service.DT_NoticeRequest;
import cn.com.lanrerex.community.dongtai.service.DT_NoticeResponse;
import cn.com.lanrerex.community.dongtai.service.DT_NoticeService;
import cn.com.lanrerex.community.quanzi.TieZiXiangQingActivity;
import cn.com.lanrerex.community.main.DongTaiFragment;
import cn.com.lanrerex.community.user.GradeRulesActivity;
import cn.com.lanrerex.community.user.PersonHomepageActivity;
import cn.com.lanrerex.community.user.UserCenterActivity;
import cn.com.lanrerex.community.util.CommonUtils;
import cn.com.lanrerex.community.util.UserSession;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class NoticeFragment extends BaseFragment implements NoticeAdapter.OnNoticeActionListener {
	private Context context;
	/**
	 * Package-private so NoticeRequestListener and NoticeRefreshStopRunnable can reach the list
	 * directly.
	 */
	PullToRefreshSwipeListView listView;
	private NoticeAdapter adapter;
	/**
	 * The same list instance is handed to NoticeAdapter, so rows added here appear after
	 * notifyDataSetChanged.
	 */
	private List<DT_NoticeBean> notices = new ArrayList<DT_NoticeBean>();
	private Handler handler;
	DT_NoticeService noticeService;
	/**
	 * Page the next load asks for. NoticeRequestListener adds 1 after each successful load whose
	 * result is not "No more data", so after page 1 loads it holds 2.
	 */
	public int pageNo = 1;
	/**
	 * Stays false until a load succeeds with more data behind it, so a pull-up before that only
	 * stops the spinner.
	 */
	boolean hasMore = false;
	public int unreadCount;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		this.context = getActivity();
		this.handler = new Handler();
		View view = inflater.inflate(R.layout.sjhy_activity_message, null);
		initViews(view);
		setupAdapter();
		setupListeners();
		// A fresh load: the view is made again each time the tab is shown, and page 1 replaces the list.
		this.pageNo = 1;
		loadNotices(this.pageNo);
		return view;
	}

	/**
	 * The reply arrives asynchronously at NoticeRequestListener, not as a return value.
	 */
	public void loadNotices(int page) {
		DT_NoticeRequest request = new DT_NoticeRequest(UserSession.getUserId(), page);
		this.noticeService.setRequest(request);
		this.noticeService.request(new NoticeRequestListener(this));
	}

	/**
	 * Reads the response stored on noticeService rather than a passed argument. It must run before
	 * NoticeRequestListener advances pageNo, because pageNo 1 is the signal to replace the list
	 * instead of appending.
	 */
	protected void updateNoticeList() {
		DT_NoticeResponse response = this.noticeService.getResponse();
		unreadCount = response.getNoReadCount();
		showUnreadCount(unreadCount);
		Log.d("+++++janedoe+++++", "pageNo: " + this.pageNo);
		// Example: a pull-down sets pageNo to 1, so the old rows are cleared before page 1's rows
		// are added; with pageNo 3 the new rows are appended.
		if (this.pageNo == 1) {
			this.notices.clear();
			this.adapter.notifyDataSetChanged();
		}
		List<DT_NoticeBean> data = response.getData();
		for (int i = 0; i < data.size(); i++) {
			// Null entries and entries with userId 0 are dropped, so the list can hold fewer rows
			// than the response carried.
			if (null != data.get(i)) {
				if (data.get(i).getUserId() != 0)
					this.notices.add(data.get(i));
			}
		}
		Log.d("+++++janedoe+++++", "数据长度: " + this.notices.size() + "打印通知数据: " + this.notices.toString());
		// When nothing is left after filtering, only a toast is shown. On page 1 the adapter was
		// already notified of the cleared list above.
		if (this.notices.size() > 0) {
			this.adapter.setNotices(this.notices);
			this.adapter.notifyDataSetChanged();
		} else {
			CommonUtils.showShortToast(this.context, "通知列表为空");
		}

	}

	public void showUnreadCount(int count) {
		// Whatever getParentFragment() returns is cast to DongTaiFragment, so the cast throws if it is any other
		// type.
		Log.d("+++++janedoe+++++", "未读通知：" + this.unreadCount);
		((DongTaiFragment) getParentFragment()).setNoticeUnreadCount(this.unreadCount);
	}

	/**
	 * Mode.BOTH turns on pull-down and pull-up, which reach NoticeRefreshListener's two callbacks.
	 */
	private void initViews(View view) {
		this.listView = ((PullToRefreshSwipeListView) view.findViewById(R.id.DtNotifyLv));
		this.listView.setMode(PullToRefreshBase.Mode.BOTH);
		this.listView.setScrollingWhileRefreshingEnabled(true);
	}

	/**
	 * Must run after initViews, because it uses listView's refreshable view. It also creates
	 * noticeService, which loadNotices needs. The fragment is passed twice, as owner and as action
	 * listener.
	 */
	private void setupAdapter() {
		this.noticeService = new DT_NoticeService(this.context);
		this.adapter = new NoticeAdapter(this.context, this, this.notices,
				this.listView.getRefreshableView(), this);
		this.listView.setAdapter(this.adapter);
	}

	private void setupListeners() {
		this.listView.setOnRefreshListener(new NoticeRefreshListener(this));
		this.listView.setOnItemClickListener(new NoticeItemClickListener(this));
	}

	/**
	 * Example: with loadMore true, hasMore true and pageNo 2, page 2 is requested. With hasMore
	 * false no request is made, so the spinner is stopped here; otherwise nothing would call
	 * onRefreshComplete.
	 */
	public void requestPage(boolean loadMore) {
		if (!loadMore) {
			this.pageNo = 1;
			loadNotices(this.pageNo);
		} else if (this.hasMore) {
			Log.d("+++++janedoe+++++", "pageNo: " + this.pageNo);
			loadNotices(this.pageNo);
		} else
			postStopRefresh();
	}

	/**
	 * Posted rather than called directly, so listView.onRefreshComplete() runs later on the thread that created
	 * the handler in onCreateView.
	 */
	final void postStopRefresh() {
		this.handler.post(new NoticeRefreshStopRunnable(this));
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Resets a private support Fragment field by reflection
		try {
			Field declaredField = Fragment.class.getDeclaredField("mChildFragmentManager");
			declaredField.setAccessible(true);
			declaredField.set(this, null);
			return;
		} catch (NoSuchFieldException noSuchFieldException) {
			throw new RuntimeException(noSuchFieldException);
		} catch (IllegalAccessException illegalAccessException) {
			throw new RuntimeException(illegalAccessException);
		}
	}

	@Override
	public void onNoticeClick(int position) {
		DT_NoticeBean bean = notices.get(position);
		int operatorType = bean.getOpreaterType();
		int circleId = bean.getBelongCircleId();
		int postId = bean.getPostsId();
		String content = bean.getPostsTitle();
		int userId = bean.getUserId();
		String imgurl = bean.getUserIcon();
		String username = bean.getNickName();
		// Operator types 1, 2, 4, 5 and 6 open post detail with the notice's circle, post and
		// title. Type 3 opens the sender's homepage, 7 grade rules, and 8 the user centre. Any
		// other type does nothing.
		if (operatorType == 1 || operatorType == 2 || operatorType == 4 || operatorType == 5 || operatorType == 6) {
			Intent intent = new Intent(context, TieZiXiangQingActivity.class);
			intent.putExtra("CIRCLE_ID", circleId);
			intent.putExtra("POST_DETAIL_ID", postId);
			intent.putExtra("POST_DETAIL_SORT", 1);
			intent.putExtra("POST_DETAIL_TYPE", 1);
			intent.putExtra("POST_DETAIL_CONTENT", content.trim());
			intent.putExtra("POST_DETAIL_REPLAY_NUM", 0);
			context.startActivity(intent);
		} else if (operatorType == 3) {
			Intent intent = new Intent(context, PersonHomepageActivity.class);
			intent.putExtra("PERSON_PAGE_USERID", userId);
			intent.putExtra("PERSON_PAGE_IMGURL", imgurl);
			intent.putExtra("PERSON_PAGE_USERNAME", username);
			context.startActivity(intent);
		} else if (operatorType == 7) {
			Intent intent = new Intent(context, GradeRulesActivity.class);
			context.startActivity(intent);
		} else if (operatorType == 8) {
			Intent intent = new Intent(context, UserCenterActivity.class);
			context.startActivity(intent);
		}
	}

	@Override
	public void onAvatarClick(int position) {
		DT_NoticeBean bean = notices.get(position);
		int userId = bean.getUserId();
		String imgurl = bean.getUserIcon();
		String username = bean.getNickName();
		Intent intent = new Intent(context, PersonHomepageActivity.class);
		intent.putExtra("PERSON_PAGE_USERID", userId);
		intent.putExtra("PERSON_PAGE_IMGURL", imgurl);
		intent.putExtra("PERSON_PAGE_USERNAME", username);
		context.startActivity(intent);
	}
}
