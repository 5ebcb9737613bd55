/*
 * Lists the user's text-and-image consultation records in a pull-to-refresh list with paging.
 * onActivityCreated finds the views, requests the first page, builds the adapter and then binds
 * the click, long-press, comment and refresh listeners. Those listeners read and write this
 * fragment's package-visible items, page, hasMore and adapter fields. Loaded pages arrive through
 * onListLoaded, and onRefreshComplete switches between the list and an empty notice. A comment
 * update listener is registered with CommentActivity and removed in onDestroy.
 */
package cn.com.lanrerex.kkzx.yszx.consult;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.lanrerex.kkzx.yszx.CommentActivity;
import cn.com.lanrerex.kkzx.yszx.R;
import cn.com.lanrerex.kkzx.yszx.adapter.ChatHistoryAdapter;
import cn.com.lanrerex.kkzx.yszx.header.BaseFragment;
import cn.com.lanrerex.kkzx.yszx.model.ChatHistoryModel;
import cn.com.lanrerex.kkzx.yszx.model.DeleteZixunInfoResult;
import cn.com.lanrerex.kkzx.yszx.utils.ConsultApi;
import cn.com.lanrerex.kkzx.yszx.utils.Logger;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class TextImageConsultFragment extends BaseFragment {

	/**
	 * 咨询显示列表
	 */
	PullToRefreshListView listView;

	/**
	 * 加载中...
	 */
	View loadingView;

	/**
	 * 无图文内容
	 */
	View emptyView;

	/**
	 * 咨询历史记录
	 */
	ChatHistoryAdapter adapter;

	/**
	 * 咨询数据封装
	 */
	List<ChatHistoryModel> items = null;

	/**
	 * 当前页数
	 */
	int page = 1;

	/**
	 * 是否有更多咨询数据
	 */
	boolean hasMore = false;

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.yszx_fragment_textimage_consult,
				container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Order matters: initList uses listView from initViews, and bindListeners uses the adapter
		// made in initList.
		initViews();
		initList();
		bindListeners();
	}

	/**
	 * 初始化List
	 */
	private void initList() {
		hasMore = true;
		// The first page is requested here. Its result is handled by onListLoaded, which uses the
		// items and adapter assigned just below.
		ConsultApi.loadFreeConsultRecords(this, page);

		// BOTH enables pull down (reload page 1) and pull up (next page), both handled by
		// ConsultRefreshListener.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.setScrollingWhileRefreshingEnabled(true);
		listView.setOnRefreshListener(new ConsultRefreshListener(this));

		// Elsewhere items is only cleared, appended to or trimmed, never reassigned. The instance
		// handed to the adapter here stays the one every listener edits.
		items = new ArrayList<>();
		adapter = new ChatHistoryAdapter(activity, items);
		listView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}

	private void initViews() {
		listView = (PullToRefreshListView) findView(R.id.listview);
		listView.setPullToRefreshOverScrollEnabled(false);
		loadingView = findView(R.id.lv_httping);
		emptyView = findView(R.id.cartoon);
	}

	private void bindListeners() {
		listView.setOnItemClickListener(new ConsultItemClickListener(this));
		// The long-press listener goes on the inner ListView from getRefreshableView(), while item
		// clicks are set on the wrapper.
		this.listView.getRefreshableView().setOnItemLongClickListener(new ConsultItemLongClickListener(this));

		adapter.setItemClickListener(new ConsultCommentLaunchListener(this));

		// Removed again in onDestroy(), so both calls must use the same changeListener instance.
		CommentActivity.addListener(changeListener);
	}

	private CommentActivity.CommentUpdateListener changeListener = new ConsultUpdateListener(this);

	/**
	 * 显示删除咨询信息的结果
	 */
	public void onDeleteResult(DeleteZixunInfoResult info) {
		// The ReturnMsg of the delete result is shown as is in a short toast.
		Toast.makeText(getActivity(), info.ReturnMsg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 咨询页面加载成功事件
	 * 
	 * @param list
	 *            数据
	 */
	public void onListLoaded(ArrayList<ChatHistoryModel> list) {

		// A page of fewer than 10 records ends paging. Example: 7 records set hasMore false, so
		// the next pull up only shows a toast, while exactly 10 allows another request.
		if (list.size() < 10)
			hasMore = false;
		else
			hasMore = true;

		// On page 1 the old rows are cleared first, so a pull-down reload replaces the list
		// instead of appending duplicates.
		if (page == 1) {
			items.clear();
			adapter.notifyDataSetChanged();
		}

		loadingView.setVisibility(View.GONE);
		items.addAll(list);
		adapter.notifyDataSetChanged();

		// Closes the pull indicator and updates the empty notice for the new item count.
		onRefreshComplete();
	}

	public void onRefreshComplete() {
		listView.onRefreshComplete();

		// A null list (before initList runs) or zero items hides the loading view and shows the
		// empty notice with its text.
		if (items == null || items.size() == 0) {
			loadingView.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
			((TextView) emptyView.findViewById(R.id.tishi_xinxi))
					.setText("没有咨询记录");
		} else {
			emptyView.setVisibility(View.GONE);
		}
	}

	Handler handler = new Handler();

	@Override
	public void onDestroy() {
		super.onDestroy();

		CommentActivity.removeListener(changeListener);
	}

	void log(String string) {
		Logger.debug("TextImageConsultFragment:" + string);
	}

}
