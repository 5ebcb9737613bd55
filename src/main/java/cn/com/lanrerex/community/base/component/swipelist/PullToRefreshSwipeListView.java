/*
 * Plugs SwipeListView2 into the pull-to-refresh library as a vertically pulled list;
 * createRefreshableView builds the inner list from the same attributes.
 */
package cn.com.lanrerex.community.base.component.swipelist;

import android.content.Context;
import android.util.AttributeSet;

import com.handmark.pulltorefresh.library.PullToRefreshAdapterViewBase;

/**
 * 可下拉刷新、上拉加载的 SwipeListView2。
 */
public class PullToRefreshSwipeListView extends PullToRefreshAdapterViewBase<SwipeListView2> {

	public PullToRefreshSwipeListView(Context context) {
		super(context);
	}

	public PullToRefreshSwipeListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public final Orientation getPullToRefreshScrollDirection() {
		return Orientation.VERTICAL;
	}

	@Override
	protected SwipeListView2 createRefreshableView(Context context, AttributeSet attrs) {
		SwipeListView2 listView = new SwipeListView2(context, attrs);
		// Gives the inner list the standard android.R.id.list id, so lookups by that id find it.
		listView.setId(android.R.id.list);
		return listView;
	}
}
