/*
 * Shows the user's favorited doctors as a paged pull-to-refresh list backed by a
 * DoctorListAdapter, with item clicks handled by the listener passed in. createView wires the
 * views and FavoriteExpertRefresher, then calls loadFirstPage. Each FavoriteExpertLoader fetches
 * one page off the UI thread and then replaces or appends rows. page and hasMore are shared with
 * the refresher, which bumps page before an append. onResult removes a doctor by the given string
 * and shows the empty layout once none remain.
 */
package cn.com.lanrerex.patient.report;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.lanrerex.patient.adapter.DoctorListAdapter;
import cn.com.lanrerex.patient.api.ApiClient;
import cn.com.lanrerex.patient.common.DebugLog;
import cn.com.lanrerex.patient.common.ToastUtil;
import cn.com.lanrerex.patient.entity.GetDoctorInfoV3Result;
import cn.com.lanrerex.patient.base.ItemFactory;
import cn.com.lanrerex.patient.util.ActiveSessionHolder;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanrerex.kkol.R;

public class FavoriteExpertTab extends ItemFactory implements
		ActiveSessionHolder.StringCallback {

	private DoctorListAdapter adapter;
	PullToRefreshListView listView;
	/**
	 * Stays true while pages come back full. For example, 10 rows keep it true, while 4 rows clear
	 * it and stop further pull-up fetches.
	 */
	boolean hasMore;
	int page = 1;
	private View loadingView;
	private LinearLayout emptyLayout;
	private TextView emptyText;
	private final int pageSize = 10;
	private String userId;

	private AdapterView.OnItemClickListener itemClickListener;

	public FavoriteExpertTab(Context context, String userId, AdapterView.OnItemClickListener itemClickListener) {
		super(context);
		this.userId = userId;
		this.itemClickListener = itemClickListener;
	}

	@Override
	public View createView(ViewGroup parent) {
		View v = getInflater().inflate(R.layout.page_listview_pulltorefresh,
				parent, false);
		loadingView = v.findViewById(R.id.lv_httping);
		emptyLayout = (LinearLayout) v.findViewById(R.id.cartoon);
		emptyText = (TextView) v.findViewById(R.id.tishi_xinxi);
		loadingView.setVisibility(View.VISIBLE);
		listView = (PullToRefreshListView) v.findViewById(R.id.listView);

		listView.setMode(Mode.BOTH);
		listView.setScrollingWhileRefreshingEnabled(true);
		listView.setOnRefreshListener(new FavoriteExpertRefresher(this));
		listView.setOnItemClickListener(this.itemClickListener);

		adapter = new DoctorListAdapter(getContext(), null);

		listView.setAdapter(adapter);

		loadFirstPage();

		return v;
	}

	public void loadFirstPage() {
		this.hasMore = true;
		this.page = 1;
		new FavoriteExpertLoader(FavoriteExpertLoader.MODE_REPLACE).execute();
	}

	@Override
	public CharSequence getTitle() {
		return getContext().getString(R.string.zhuanjia);
	}

	class FavoriteExpertLoader extends
			AsyncTask<String, Integer, GetDoctorInfoV3Result> {

		public static final int MODE_APPEND = 0;
		public static final int MODE_REPLACE = 1;
		private int mode;

		public FavoriteExpertLoader(int mode) {
			this.mode = mode;
		}

		@Override
		protected GetDoctorInfoV3Result doInBackground(String... params) {
			return this.fetchData(params);
		}

		@Override
		protected void onPostExecute(GetDoctorInfoV3Result result) {
			this.showResult(result);
		}

		protected GetDoctorInfoV3Result fetchData(String... params) {
			DebugLog.printLong("请求我收藏过的医生：" + page + "," + pageSize);
			// Sends page and pageSize as strings, along with a fixed fourth argument of "0".
			GetDoctorInfoV3Result info = ApiClient.getInstance().getFavoriteDoctors(userId,
					page + "", pageSize + "", "0");
			return info;
		}

		protected void showResult(GetDoctorInfoV3Result result) {
			listView.onRefreshComplete();
			loadingView.setVisibility(View.GONE);
			// A failed append undoes the refresher's increment. For example, a failure on page 2
			// puts page back to 1, so the next pull-up retries page 2.
			if (this.mode == MODE_APPEND && (result == null || result.status.code != 0)) {
				page--;
			}
			if (result == null) {
				ToastUtil.showLoadFailed(getContext());
			} else if (result.status.code != 0) {
				ToastUtil.showError(getContext(), result.status.message);
			} else {
				if (result.doctorList != null
						&& result.doctorList.size() < pageSize) {
					hasMore = false;

					if (result.doctorList.size() == 0 && adapter.getCount() > 0) {
						ToastUtil.show(getContext(), getContext().getString(
								R.string.pull_to_refresh_no_more_toast));
					}
				} else {
					hasMore = true;
				}

				if (this.mode == MODE_APPEND) {
					adapter.addDoctors(result.doctorList);
				} else if (this.mode == MODE_REPLACE){
					adapter.setDoctors(result.doctorList);
					// Only a first-page replace that leaves no rows switches to the empty layout.
					if (page == 1 && adapter.getCount() == 0) {
                        showEmpty();
                    }
				}
			}
		}
	}

	@Override
	public void onResult(String result) {
		// adapter is null before createView runs, so an early callback is ignored. Otherwise,
		// removing the last doctor switches to the empty layout.
		if (adapter != null) {
            adapter.removeDoctor(result);
            if (adapter.getCount() == 0) {
                showEmpty();
            }
        }
	}

    private void showEmpty() {
        listView.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
        emptyText.setText("您还没有收藏专家");
    }
}
