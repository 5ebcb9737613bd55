/*
 * Shows the session user's attention list of posts in a pull-to-refresh list, loaded page by page
 * from the server. onCreateView sets up the list, adapter and refresh listener, then requests page
 * 1; AttentionRefreshListener turns pulls into onRefreshRequested, which calls loadAttentionList,
 * and AttentionNetListener takes the reply, updates pageIndex and hasMore, and calls
 * showAttentionData to merge the page into attentionList. attentionList is the one list the
 * adapter displays, and onActivityResult edits it when a post detail screen returns.
 * postRefreshComplete ends the pull spinner through the Handler made in onCreateView.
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

import cn.com.lanrerex.community.R;
import cn.com.lanrerex.community.base.bean.DT_AttentionBean;
import cn.com.lanrerex.community.base.fragment.BaseFragment;
import cn.com.lanrerex.community.dongtai.adapter.AttentionAdapter;
import cn.com.lanrerex.community.dongtai.service.GetAttentionListRequest;
import cn.com.lanrerex.community.dongtai.service.GetAttentionListResponse;
import cn.com.lanrerex.community.dongtai.service.GetAttentionListService;
import cn.com.lanrerex.community.quanzi.TieZiXiangQingActivity;
import cn.com.lanrerex.community.user.PersonHomepageActivity;
import cn.com.lanrerex.community.util.CommonUtils;
import cn.com.lanrerex.community.util.UserSession;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class AttentionFragment extends BaseFragment implements
		AttentionAdapter.OnItemClickListener {

	PullToRefreshListView listView;// 下拉刷新的列表
	private AttentionAdapter adapter;// 动态列表的adapter
	/**
	 * Holds both the current request and the last response; AttentionNetListener.onComplete stores
	 * the response here and showAttentionData reads it back.
	 */
	GetAttentionListService service;
	Context context;
	private Handler handler;
	/**
	 * The single list shared with the adapter; it is only cleared, filled and trimmed in place,
	 * never reassigned, so the adapter keeps showing this same list.
	 */
	private List<DT_AttentionBean> attentionList = new ArrayList<DT_AttentionBean>();
	/**
	 * Next page to request: reset to 1 on refresh and incremented by AttentionNetListener after
	 * each page that has more after it, e.g. a page 1 with more data leaves it at 2 for the next
	 * pull-up.
	 */
	public int pageIndex = 1;// 当前的页码
	/**
	 * Set by AttentionNetListener from the server's result text; a pull-up sends a request only
	 * while this is true.
	 */
	boolean hasMore = false;// 是否有更多数据

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		context = getActivity();
		View view = inflater.inflate(R.layout.sjhy_activity_dt_attetion, null);
		// postRefreshComplete posts to this Handler, which is bound to the thread running
		// onCreateView.
		handler = new Handler();
		// Order matters: the list view must exist before initAdapter attaches the adapter, and the
		// adapter and service must exist before loadAttentionList clears the list and sends the
		// request.
		initRefreshView(view);
		initAdapter();
		initRefreshListener();
		loadAttentionList(1);
		return view;
	}

	// 初始化刷新的view
	private void initRefreshView(View view) {
		listView = (PullToRefreshListView) view.findViewById(R.id.DtAttentionLv);
		// BOTH enables pull-down and pull-up; AttentionRefreshListener maps them to a full reload
		// and a load-more.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.setScrollingWhileRefreshingEnabled(true);
	}

	/**
	 * 初始化adapter
	 */
	private void initAdapter() {
		service = new GetAttentionListService(context);
		adapter = new AttentionAdapter(context, attentionList, this);
		listView.setAdapter(adapter);
	}

	/**
	 * 加载关注列表
	 * 
	 * @param pageIndex
	 *            页码
	 */
	public void loadAttentionList(int pageIndex) {
		// Page 1 is a full reload: reset the counter and empty the visible list at once, before
		// the reply arrives; other pages leave the list so the reply is appended.
		if (pageIndex == 1) {
			this.pageIndex = pageIndex;
			attentionList.clear();
			adapter.notifyDataSetChanged();
		}
		GetAttentionListRequest request = new GetAttentionListRequest(
				Integer.valueOf(UserSession.getUserId()), pageIndex);
		service.setRequest(request);
		service.request(new AttentionNetListener(this));
	}

	/**
	 * 显示关注数据
	 */
	protected void showAttentionData() {
		// Reads the response that AttentionNetListener.onComplete stored on the service.
		GetAttentionListResponse attentionListResponse = service.getResponse();
		List<DT_AttentionBean> result = attentionListResponse.getData();
		if (result.size() > 0) {
			// When more data exists, AttentionNetListener increments pageIndex before calling
			// here, so a first page then takes the append branch; loadAttentionList(1) already
			// emptied the list, so the outcome is the same.
			if (pageIndex == 1) {
				attentionList.clear();
				attentionList.addAll(result);
			} else {
				attentionList.addAll(result);
			}
			adapter.setItems(attentionList);
			adapter.notifyDataSetChanged();
		} else {
			// An empty page adds nothing; the message shows only while the list is empty.
			if (attentionList.isEmpty()) {
				CommonUtils.setEmptyText(context,
						listView.getRefreshableView(), "动态关注列表为空！");
			}
		}

	}

	/**
	 * 初始化刷新监听器
	 */
	private void initRefreshListener() {
		listView.setOnRefreshListener(new AttentionRefreshListener(this));

	}

	/**
	 * false reloads from page 1 and assumes more pages until the reply says otherwise; true loads
	 * pageIndex only if the last reply allowed more, else it just ends the spinner, because no
	 * request would finish it.
	 */
	public void onRefreshRequested(boolean disableLoadmore) {
		if (!disableLoadmore) {//刷新功能
			hasMore = true ;
			pageIndex = 1;
			loadAttentionList(pageIndex);
		} else {//加载功能
			if (hasMore) {
				loadAttentionList(pageIndex);
			} else {
				postRefreshComplete();
			}
		}
	}

	/**
	 * Called from all four finishing callbacks of AttentionNetListener and when a load-more is
	 * skipped.
	 */
	final void postRefreshComplete() {
		handler.post(new AttentionRefreshRunnable(this));
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Sets Fragment's private field mChildFragmentManager to null after super.onDetach(); a missing or inaccessible field
		// becomes a RuntimeException.
		try {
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
	public void onActivityResult(final int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Log.d("+++++sampledev+++++", "动态关注resultCode: " + resultCode);
		// Request code 1 matches startActivityForResult in onContentClick; only result code 1000
		// with data is handled.
		if (requestCode == 1
				&& resultCode == 1000
				&& data != null) {
			// 评论数小于0时移除对应帖子
			if (data.getIntExtra("POST_DETAIL_ID", 0) != 0
					&& data.getIntExtra("POST_DETAIL_REPLAY_NUM", -1) < 0) {
				// Matches are gathered first and removed afterwards, since removing inside the
				// for-each loop would throw ConcurrentModificationException; every entry with that
				// post id goes, not just the first.
				List<DT_AttentionBean> deleteList = new ArrayList<DT_AttentionBean>();
				for (DT_AttentionBean daBean : attentionList) {
					if (daBean.getPostId() == data.getIntExtra(
							"POST_DETAIL_ID", 0)) {
						deleteList.add(daBean);
					}
				}
				if (deleteList.size() > 0) {
					attentionList.removeAll(deleteList);
					adapter.setItems(attentionList);
					adapter.notifyDataSetChanged();
				}
				return;
			} else if (data.getIntExtra("POST_DETAIL_ID", 0) != 0
					&& data.getIntExtra("POST_DETAIL_REPLAY_NUM", -1) >= 0) {
				// 评论数不小于0时更新对应帖子的评论数
				for (int i = 0; i < attentionList.size(); i++) {
					if (attentionList.get(i).getPostId() == data.getIntExtra(
							"POST_DETAIL_ID", 0)) {
						attentionList.get(i).setCommentNum(
								data.getIntExtra("POST_DETAIL_REPLAY_NUM",
										-1));
					}
					adapter.setItems(attentionList);
					adapter.notifyDataSetChanged();
				}
			}
		}
	}

	/* 点击事件 与adapter联动 */
	@Override
	public void onContentClick(int discussPos) {
		// discussPos indexes attentionList directly, so it must be a position in the list the
		// adapter shows.
		DT_AttentionBean detailModel = attentionList.get(discussPos);
		int belongCircleId = detailModel.getBelongCircleId();
		int postId = detailModel.getPostId();
		String content = detailModel.getContent(); // 帖子内容
		String title = detailModel.getTitle(); // 帖子标题
		int commentNum = detailModel.getCommentNum();
		Intent intent = new Intent(context, TieZiXiangQingActivity.class);
		intent.putExtra("CIRCLE_ID", belongCircleId);
		// POST_DETAIL_ID and POST_DETAIL_REPLAY_NUM are the keys onActivityResult reads back under
		// request code 1.
		intent.putExtra("POST_DETAIL_ID", postId);
		intent.putExtra("POST_DETAIL_SORT", 1);
		intent.putExtra("POST_DETAIL_TYPE", 1);
		// The title, not the content read above, is sent under this key.
		intent.putExtra("POST_DETAIL_CONTENT", title);
		intent.putExtra("POST_DETAIL_REPLAY_NUM", commentNum);
		startActivityForResult(intent, 1);
	}

	@Override
	public void onUserIconClick(int position) {
		DT_AttentionBean detailModel = attentionList.get(position);
		int userId = detailModel.getUserId();
		String iconUrl = detailModel.getUserIcon();
		String userName = detailModel.getNickName();
		Intent intent = new Intent(context, PersonHomepageActivity.class);
		intent.putExtra("PERSON_PAGE_USERID", userId);
		intent.putExtra("PERSON_PAGE_IMGURL", iconUrl);
		intent.putExtra("PERSON_PAGE_USERNAME", userName);
		// Started with plain startActivity, so nothing from the homepage comes back to
		// onActivityResult.
		context.startActivity(intent);
	}
}
