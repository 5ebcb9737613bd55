/*
 * Base page for a paged pull-to-refresh list. createView inflates the layout and wires the list to
 * the subclass's adapter and click listener and to a RefreshListener, then loads the first page.
 * The page index and the hasMore flag are shared with RefreshListener, which advances pageIndex
 * before calling loadMoreData on pull-up and calls refresh on pull-down. After loading, subclasses
 * update the view with showList or showError, setLoadingVisible and completeRefresh.
 */
package cn.com.lanrerex.patient.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanrerex.kkol.R;

public abstract class PullRefreshPage extends ItemFactory{
		private final int pageSize;
		/**
		 * This initialiser runs before any subclass constructor body, so an override of
		 * firstPageIndex sees subclass fields still at their default values.
		 */
		int pageIndex = firstPageIndex();
		protected PullToRefreshListView listView;
		private View loadingView;
		private LinearLayout errorLayout;
		private TextView errorText;
		/**
		 * RefreshListener only requests another page while this is true, and refresh sets it back
		 * to true.
		 */
		boolean hasMore;
		public PullRefreshPage(Context context) {
			super(context);
			pageSize = defaultPageSize();
		}

		protected int firstPageIndex() {
			return 1;
		}

		protected int defaultPageSize() {
			return 10;
		}

		protected void initRefreshMode() {
			listView.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.BOTH);
		}

		protected void onViewReady() {
		}

		public int getPageIndex() {
			return pageIndex;
		}

		public void setPageIndex(int pageIndex) {
			this.pageIndex = pageIndex;
		}

		public int getPageSize() {
			return pageSize;
		}
		public void setHasMore(boolean hasMore) {
			this.hasMore = hasMore;
		}

		public boolean isHasMore() {
			return hasMore;
		}
		/**
		 * canScroll enables pulling up for more and canRefresh enables pulling down to reload; for
		 * example (true, false) gives PULL_FROM_END only, and (false, false) disables both
		 * gestures.
		 */
		public void setPullModes(boolean canScroll, boolean canRefresh){
			if(canScroll){
				if(canRefresh){
					listView.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.BOTH);
				}else{
					listView.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.PULL_FROM_END);
				}
			}else{
				if(canRefresh){
					listView.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.PULL_FROM_START);
				}else{
					listView.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.DISABLED);
				}
			}
		}
		public boolean isFirstPage() {
			return getPageIndex() == 1;
		}

		protected abstract void loadData();

		protected abstract void loadMoreData();

		protected abstract ListAdapter createAdapter();

		protected abstract AdapterView.OnItemClickListener createItemClickListener();

		@Override
		public View createView(ViewGroup root) {
			LayoutInflater inflater = getInflater();
			View rootView = inflater.inflate(R.layout.page_listview_pulltorefresh, root, false);
			loadingView = rootView.findViewById(R.id.lv_httping);
			errorLayout = (LinearLayout) rootView.findViewById(R.id.cartoon);
			errorText = (TextView) rootView.findViewById(R.id.tishi_xinxi);
			loadingView.setVisibility(View.VISIBLE);
			listView = (PullToRefreshListView) rootView.findViewById(R.id.listView);
			// initRefreshMode works on listView, so it must come after the lookup above.
			initRefreshMode();
			listView.setScrollingWhileRefreshingEnabled(true);
			listView.setPullToRefreshOverScrollEnabled(false);
			listView.setOnRefreshListener(new RefreshListener(this));
			listView.setOnItemClickListener(createItemClickListener());
			listView.setAdapter(createAdapter());
			onViewReady();
			// The first load starts before the view is returned, so loadData may run before the
			// view is attached to root.
			refresh();
			return rootView;
		}

		/**
		 * Resets to the first page and re-enables paging before loading, so a pull-down always
		 * starts again from firstPageIndex().
		 */
		public void refresh() {
			hasMore = true;
			pageIndex = firstPageIndex();
			loadData();
		}

		public void showError(String errorMsg) {
			listView.setVisibility(View.GONE);
			errorLayout.setVisibility(View.VISIBLE);
			errorText.setText(errorMsg);
		}

		public void showList() {
			listView.setVisibility(View.VISIBLE);
			errorLayout.setVisibility(View.GONE);
		}

		public void setLoadingVisible(boolean visible) {
			if (visible)
				loadingView.setVisibility(View.VISIBLE);
			else
				loadingView.setVisibility(View.GONE);
		}

		public void completeRefresh() {
			listView.onRefreshComplete();
		}

	}
