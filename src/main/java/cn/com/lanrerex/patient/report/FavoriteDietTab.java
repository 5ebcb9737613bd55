/*
 * Shows the user's favorited diet items as a paged pull-to-refresh list backed by a
 * DietFilterAdapter, whose own click listener handles taps. Loads go through FavoriteDietLoader,
 * which builds a JSON request from userId, pageSize and page, fetches in the background and then
 * replaces or appends rows on the UI thread. page and hasMore are shared with
 * FavoriteDietRefresher, which increments page before each append. onResult removes an item by the
 * id string it is given and shows the empty layout once the list is empty.
 */
package cn.com.lanrerex.patient.report;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.lanrerex.patient.adapter.DietFilterAdapter;
import cn.com.lanrerex.patient.api.ApiClient;
import cn.com.lanrerex.patient.common.DebugLog;
import cn.com.lanrerex.patient.common.ToastUtil;
import cn.com.lanrerex.patient.entity.PrescriptionItemResults;
import cn.com.lanrerex.patient.base.ItemFactory;
import cn.com.lanrerex.patient.util.ActiveSessionHolder;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanrerex.kkol.R;

import org.json.JSONException;
import org.json.JSONObject;

public class FavoriteDietTab extends ItemFactory implements
		ActiveSessionHolder.StringCallback {

	private DietFilterAdapter adapter;
	/**
	 * Package-private so the refresher can stop its animation directly when no more pages exist.
	 */
	PullToRefreshListView listView;
	boolean hasMore;
	int page = 1;
	private View loadingView;
	private LinearLayout emptyLayout;
	private TextView emptyText;
	private final int pageSize = 10;
	private String userId;

	public FavoriteDietTab(Context context, String userId) {
		super(context);
		this.userId = userId;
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
		listView.setOnRefreshListener(new FavoriteDietRefresher(this));

		adapter = new DietFilterAdapter(getContext(), null);
		listView.setOnItemClickListener(adapter.getItemClickListener());
		listView.setAdapter(adapter);
		loadFirstPage();

		return v;
	}

	/**
	 * Resets paging to page 1 and re-enables pull-up before a replace load, so a pull-down always
	 * rebuilds the list from the start.
	 */
	public void loadFirstPage() {
		this.hasMore = true;
		this.page = 1;
		new FavoriteDietLoader(FavoriteDietLoader.MODE_REPLACE).execute();
	}

	@Override
	public CharSequence getTitle() {
		return getContext().getString(R.string.diet);
	}

	class FavoriteDietLoader extends
			AsyncTask<String, Integer, PrescriptionItemResults> {

		public static final int MODE_APPEND = 0;
		public static final int MODE_REPLACE = 1;
		private int mode;

		public FavoriteDietLoader(int mode) {
			this.mode = mode;
		}

		@Override
		protected PrescriptionItemResults doInBackground(String... params) {
			return this.fetchData(params);
		}

		@Override
		protected void onPostExecute(PrescriptionItemResults result) {
			this.showResult(result);
		}

		protected PrescriptionItemResults fetchData(String... params) {
			DebugLog.printLong("请求我收藏过的饮食：" + page + "," + pageSize);
			// Builds the request body under the keys HYBH, PageSize and PageIndex. If a put
			// throws, the stack trace is printed and the body is sent with only the keys added so
			// far.
			JSONObject data = new JSONObject();
			try {
				data.put("HYBH", userId);
				data.put("PageSize", pageSize);
				data.put("PageIndex", page);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return ApiClient.getInstance().getFavoriteDiet(data.toString());
		}

		protected void showResult(PrescriptionItemResults result) {
			listView.onRefreshComplete();
			loadingView.setVisibility(View.GONE);
			// The extra page > 1 guard keeps page from dropping below 1. For example, a failed
			// append at page 2 returns it to 1.
			if (this.mode == MODE_APPEND && page > 1
					&& (result == null || result.status.code != 0)) {
				page--;
			}
			if (result == null) {
				ToastUtil.showLoadFailed(getContext());
			} else if (result.status.code != 0) {
				ToastUtil.showError(getContext(), result.status.message);
			} else {
				// A page shorter than pageSize (say 3 of 10) clears hasMore, while a full page or
				// a null list leaves it true.
				if (result.itemList != null
						&& result.itemList.size() < pageSize) {
					hasMore = false;

					if (result.itemList.size() == 0 && adapter.getCount() > 0) {
						ToastUtil.show(getContext(), getContext().getString(
								R.string.pull_to_refresh_no_more_toast));
					}
				} else {
					hasMore = true;
				}

				if (this.mode == MODE_APPEND) {
					adapter.addItems(result.itemList);
				} else if (this.mode == MODE_REPLACE) {
                    adapter.setItems(result.itemList);
                    if (page == 1 && adapter.getCount() == 0) {
                        showEmpty();
                    }
                }
			}
		}
	}

	@Override
	public void onResult(String result) {
		if (adapter != null) {
            // The callback string is used as the item id; removing the last item switches the tab
            // to its empty layout.
            adapter.removeItemById(result);
            if (adapter.getCount() == 0) {
                showEmpty();
            }
        }
	}

    private void showEmpty() {
        listView.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
        emptyText.setText("您还没有收藏饮食");
    }

}
