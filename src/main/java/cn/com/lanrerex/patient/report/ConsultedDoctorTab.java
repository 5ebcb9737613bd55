/*
 * Shows the user's consulted doctors as a paged pull-to-refresh list backed by a
 * DoctorListAdapter. createView inflates the layout, wires the ConsultedDoctorRefresher and the
 * adapter, then calls loadFirstPage. Each load runs a ConsultedDoctorLoader, which fetches one
 * page off the UI thread and, in onPostExecute, either replaces or appends adapter rows. The
 * fields page and hasMore are shared with the refresher, which bumps page before an append, so the
 * loader undoes that bump on failure. loadFirstPage relies on createView having set the views,
 * since showResult touches them.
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

public class ConsultedDoctorTab extends ItemFactory implements
		ActiveSessionHolder.StringCallback {

	private DoctorListAdapter adapter;
	/**
	 * Package-private so that ConsultedDoctorRefresher can end the refresh animation itself when
	 * no pages remain.
	 */
	PullToRefreshListView listView;
	/**
	 * Stays true while the last page came back full. For example, a page of 10 rows keeps it true,
	 * while a page of 7 sets it false and stops pull-up fetches.
	 */
	boolean hasMore;
	/**
	 * One-based page index sent to the server; the refresher increments it, and fetchData reads it
	 * on the background thread.
	 */
	int page = 1;
	private View loadingView;
	private LinearLayout emptyLayout;
	private TextView emptyText;
	private final int pageSize = 10;
	private String userId;

	private AdapterView.OnItemClickListener itemClickListener;

	public ConsultedDoctorTab(Context context, String userId, AdapterView.OnItemClickListener itemClickListener) {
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
		listView.setOnRefreshListener(new ConsultedDoctorRefresher(this));
		listView.setOnItemClickListener(itemClickListener);

		adapter = new DoctorListAdapter(getContext(), null);

		listView.setAdapter(adapter);

		loadFirstPage();

		return v;
	}

	/**
	 * Resets paging so the replace-mode load starts again from page 1 and pull-up fetching is
	 * allowed again.
	 */
	public void loadFirstPage() {
		this.hasMore = true;
		this.page = 1;
		new ConsultedDoctorLoader(ConsultedDoctorLoader.MODE_REPLACE).execute();
	}

	@Override
	public CharSequence getTitle() {
		return getContext().getString(R.string.consulting);
	}

	class ConsultedDoctorLoader extends
			AsyncTask<String, Integer, GetDoctorInfoV3Result> {

		public static final int MODE_APPEND = 0;
		public static final int MODE_REPLACE = 1;
		private int mode;

		public ConsultedDoctorLoader(int mode) {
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
			DebugLog.printLong("请求我咨询过的医生：" + page + "," + pageSize);
			GetDoctorInfoV3Result info = ApiClient.getInstance().getConsultedDoctors(userId,
					page + "", pageSize + "", "0");
			return info;
		}

		protected void showResult(GetDoctorInfoV3Result result) {
			listView.onRefreshComplete();
			loadingView.setVisibility(View.GONE);
			// A failed append undoes the refresher's increment. For example, after a failure on
			// page 3, page is back at 2, so the next pull-up asks for page 3 again.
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
				} else if (this.mode == MODE_REPLACE) {
                    adapter.setDoctors(result.doctorList);
                    // Only a first-page replace that leaves the adapter with no rows hides the
                    // list and shows the empty layout with its message.
                    if (page == 1 && adapter.getCount() == 0) {
                        listView.setVisibility(View.GONE);
                        emptyLayout.setVisibility(View.VISIBLE);
                        emptyText.setText("您还没有咨询过专家");
                    }
                }
			}
		}
	}

	@Override
	public void onResult(String result) {
	}

}
