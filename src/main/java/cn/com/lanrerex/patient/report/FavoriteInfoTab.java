/*
 * Shows the user's favorited news items as a paged pull-to-refresh list backed by an
 * InformationListAdapter. Unlike the other favorite tabs, the loader receives a plain List of
 * NewsItem, so a null list is the only failure signal. A replace load also stamps the pull-down
 * header with the current time. page and hasMore are shared with FavoriteInfoRefresher, which
 * increments page before an append. onResult removes an item by id and shows the empty layout when
 * the list becomes empty.
 */
package cn.com.lanrerex.patient.report;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.lanrerex.patient.adapter.InformationListAdapter;
import cn.com.lanrerex.patient.api.ApiClient;
import cn.com.lanrerex.patient.common.DebugLog;
import cn.com.lanrerex.patient.common.ToastUtil;
import cn.com.lanrerex.patient.entity.NewsItem;
import cn.com.lanrerex.patient.base.ItemFactory;
import cn.com.lanrerex.patient.util.ActiveSessionHolder;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanrerex.kkol.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class FavoriteInfoTab extends ItemFactory implements
		ActiveSessionHolder.StringCallback {

	private InformationListAdapter adapter;
	PullToRefreshListView listView;
	boolean hasMore;
	int page = 1;
	private View loadingView;
	private LinearLayout emptyLayout;
	private TextView emptyText;
	private final int pageSize = 10;

	private AdapterView.OnItemClickListener itemClickListener;

	public FavoriteInfoTab(Context context, AdapterView.OnItemClickListener itemClickListener) {
		super(context);
		this.itemClickListener = itemClickListener;
	}

	@Override
	public View createView(ViewGroup parent) {
		View v = getInflater().inflate(R.layout.page_listview_pulltorefresh,
				parent, false);
		loadingView = v.findViewById(R.id.lv_httping);
		emptyLayout = (LinearLayout) v.findViewById(R.id.cartoon);
		emptyText = (TextView) v.findViewById(R.id.tishi_xinxi);
		listView = (PullToRefreshListView) v.findViewById(R.id.listView);

		loadingView.setVisibility(View.VISIBLE);
		listView.setMode(Mode.BOTH);
		listView.setScrollingWhileRefreshingEnabled(true);
		listView.setOnItemClickListener(this.itemClickListener);

		adapter = new InformationListAdapter(getContext());

		listView.setAdapter(adapter);

		listView.setOnRefreshListener(new FavoriteInfoRefresher(this));

		loadFirstPage();

		return v;
	}

	public void loadFirstPage() {
		this.hasMore = true;
		this.page = 1;
		new FavoriteInfoLoader(FavoriteInfoLoader.MODE_REPLACE).execute();
	}

	@Override
	public CharSequence getTitle() {
		return getContext().getString(R.string.information);
	}

	class FavoriteInfoLoader extends
			AsyncTask<String, Integer, List<NewsItem>> {

		public static final int MODE_APPEND = 0;
		public static final int MODE_REPLACE = 1;
		private int mode;

		public FavoriteInfoLoader(int mode) {
			this.mode = mode;
		}

		@Override
		protected List<NewsItem> doInBackground(String... params) {
			return this.fetchData(params);
		}

		@Override
		protected void onPostExecute(List<NewsItem> result) {
			this.showResult(result);
		}

		protected List<NewsItem> fetchData(String... params) {
			DebugLog.printLong("请求我收藏的资讯：");
			return ApiClient.getInstance().getFavoriteNews(getContext(), Integer.toString(pageSize), Integer.toString(page));
		}

		protected void showResult(List<NewsItem> result) {
			listView.onRefreshComplete();
			loadingView.setVisibility(View.GONE);
			// Only a null list counts as a failure here, because the result carries no status. A
			// failed append steps page back so the same page is requested again.
			if (this.mode == MODE_APPEND && result == null) {
				page--;
			}
			if (result == null) {
				ToastUtil.showLoadFailed(getContext());
			} else {
				// Reached only with a non-null list. Fewer than pageSize items (say 4 of 10) clear
				// hasMore, while a full page keeps it true.
				if (result != null
						&& result.size() < pageSize) {
					hasMore = false;

					if (result.size() == 0 && adapter.getCount() > 0) {
						ToastUtil.show(getContext(), getContext().getString(
								R.string.pull_to_refresh_no_more_toast));
					}
				} else {
					hasMore = true;
				}

				if (this.mode == MODE_APPEND) {
					adapter.addItems(result);
				} else if (this.mode == MODE_REPLACE) {
					adapter.setItems(result);
					
					// Formats the current time as month-day and 24-hour time in the China locale,
					// for the pull-down header's last-updated label.
					SimpleDateFormat f = new SimpleDateFormat("MM-dd HH:mm:ss",
							Locale.CHINA);

					listView.getLoadingLayoutProxy(true, false).setLastUpdatedLabel(f.format(new Date()));
					// No page check is needed: replace loads come only from loadFirstPage, which
					// sets page to 1, so an empty replace means there are no favorites.
					if (adapter.getCount() == 0) {
                        showEmpty();
					}
				}
			}
		}
	}

	@Override
	public void onResult(String result) {
		// adapter is null until createView runs, so a callback arriving earlier is ignored.
		// Otherwise, the item with that id is removed, and an emptied list shows the empty layout.
		if (adapter != null) {
            adapter.removeItemById(result);
            if (adapter.getCount() == 0) {
                showEmpty();
            }
        }
	}

    private void showEmpty() {
        listView.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
        emptyText.setText("您还没有收藏资讯");
    }
}
