/*
 * Keeps a loading flag and a has-more flag that together choose the footer's text and visibility
 * in resetFooter. toggle is the single entry point that starts a load, whether from a footer tap
 * or from the list settling at its bottom. loading is set before the listener is called, so
 * further taps or scroll stops are ignored until onBottomComplete clears it.
 */
package cn.com.lanrerex.patient.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 带“加载更多”页脚的列表：点页脚或（setAutoLoadOnBottom 时）滚到底部时，若还有更多且不在加载中，
 * 进入加载状态并调用 setOnBottomListener 给的监听；加载完后调用 onBottomComplete（或 completeLoading、
 * finishLoadMore）结束加载状态。setHasMore(false) 后页脚显示“没有更多了”（setShowFooterWhenNoMore(false) 时隐藏）。
 */
public class DropDownListView extends ListView implements AbsListView.OnScrollListener {
	private final TextView footer;
	private View.OnClickListener onBottomListener;
	private boolean hasMore = true;
	private boolean loading = false;
	private boolean autoLoadOnBottom = false;
	private boolean showFooterWhenNoMore = true;
	private boolean dropDownStyle = true;

	public DropDownListView(Context context) {
		this(context, null);
	}

	public DropDownListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		footer = new TextView(context);
		footer.setGravity(Gravity.CENTER);
		footer.setPadding(0, 24, 0, 24);
		footer.setOnClickListener(new DropDownClickListener(this));
		// The footer is added with no data and marked unselectable, and the list registers itself
		// as its own scroll listener through super.
		addFooterView(footer, null, false);
		super.setOnScrollListener(this);
		resetFooter();
	}

	public void setOnBottomListener(View.OnClickListener listener) {
		this.onBottomListener = listener;
	}

	public void setHasMore(boolean hasMore) {
		this.hasMore = hasMore;
		resetFooter();
	}

	public boolean isHasMore() {
		return hasMore;
	}

	public void setAutoLoadOnBottom(boolean auto) {
		this.autoLoadOnBottom = auto;
	}

	public void setShowFooterWhenNoMore(boolean show) {
		this.showFooterWhenNoMore = show;
		resetFooter();
	}

	/** 是否启用下拉刷新样式（本列表只支持底部加载，始终按 false 处理）。 */
	public void setDropDownStyle(boolean dropDownStyle) {
		this.dropDownStyle = dropDownStyle;
	}

	public boolean canLoadMore() {
		return hasMore && !loading;
	}

	/** 页脚被点：可以加载时进入加载状态并通知监听。 */
	public void toggle() {
		if (canLoadMore() && onBottomListener != null) {
			loading = true;
			resetFooter();
			// The footer view is passed as the clicked view, whatever triggered the load.
			onBottomListener.onClick(footer);
		}
	}

	public void onBottomComplete() {
		loading = false;
		resetFooter();
	}

	public void completeLoading() {
		onBottomComplete();
	}

	public void finishLoadMore() {
		onBottomComplete();
	}

	public void resetFooter() {
		if (loading) {
			footer.setText("正在加载…");
			footer.setVisibility(VISIBLE);
		} else if (hasMore) {
			footer.setText("点击加载更多");
			footer.setVisibility(VISIBLE);
		} else {
			footer.setText("没有更多了");
			footer.setVisibility(showFooterWhenNoMore ? VISIBLE : GONE);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// getCount includes the footer, so with 20 rows the count is 21, and loading fires once
		// position 20, the footer, is visible while the list is at rest.
		if (autoLoadOnBottom && scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() >= getCount() - 1) {
			toggle();
		}
	}

	/**
	 * Required by the scroll listener interface; positions during scrolling are not tracked.
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
