/*
 * Lists drug results for a DrugListSearchParam passed in the intent, loading pages in the
 * background and appending them as the list is scrolled to the bottom. onCreate triggers the first
 * load, and the list's bottom listener calls loadData(true) for later pages. DrugSearchTask
 * fetches a page off the main thread. Back on the main thread it merges the page into queryResult,
 * feeds the adapter, decides whether more pages exist and advances the shared query's pageIndex.
 * An empty-data tip shows whenever nothing has been accumulated.
 */
package cn.com.lanrerex.kkzx;

import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.lanrerex.patient.reflect.BK_YPJG;
import cn.com.lanrerex.patient.widget.DropDownListView;

import com.lanrerex.kkol.R;

import java.util.ArrayList;
import java.util.List;

import cn.com.lanrerex.patient.api.ApiClient;
import cn.com.lanrerex.patient.api.NetworkClient;
import cn.com.lanrerex.patient.base.BaseActivity;
import cn.com.lanrerex.patient.common.DebugLog;
import cn.com.lanrerex.patient.common.ToastUtil;
import cn.com.lanrerex.patient.entity.DrugListSearchParam;
import cn.com.lanrerex.patient.entity.DrugOrgResults;
import cn.com.lanrerex.patient.util.BaikeUtils;

public class DrugDiscoverResultActivity extends BaseActivity {

	DrugDiscoverResultActivity self;
	DropDownListView listView;
	DrugResultAdapter resultAdapter;
	DrugListSearchParam drugQuery;
	DrugOrgResults queryResult;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_drug_discover_result);
		self = this;

		// init title bar
		String title = self.getString(R.string.discover_result);
		// The param is read under its class simple name. Without it, the title falls back to the
		// generic string, no request is sent, and the load ends in the network-error toast.
		drugQuery = (DrugListSearchParam) getIntent().getSerializableExtra(
				DrugListSearchParam.class.getSimpleName());
		if (drugQuery == null) {
			setHeadTitle(title);
		} else {
			setHeadTitle(TextUtils.isEmpty(drugQuery.keyword) ? title
					: drugQuery.keyword);
		}

		// init control
		listView = (DropDownListView) findViewById(R.id.listView);
		listView.setAutoLoadOnBottom(true);
		listView.setDropDownStyle(false);
		listView.setShowFooterWhenNoMore(false);
		listView.setOnBottomListener(bottomListener);
		resultAdapter = new DrugResultAdapter(self, null);
		listView.setAdapter(resultAdapter);
		listView.setOnItemClickListener(resultAdapter.getItemClickListener());

		// load data
		listView.setHasMore(true);
		listView.onBottomComplete();
		setLoadingVisibility(View.VISIBLE);
		loadData(false);
	}

	final void loadData(boolean hasNext) {
		// Each call starts a new task that shares the same drugQuery object, so the next request
		// uses whatever pageIndex the previous result advanced to.
		new DrugSearchTask(drugQuery, hasNext).execute();
	}

	/**
	 * Bottom callback.
	 */
	private View.OnClickListener bottomListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			loadData(true);
		}
	};

	private class DrugSearchTask extends AsyncTask<Void, Void, DrugOrgResults> {
		DrugListSearchParam query;
		boolean hasMore = false;

		public DrugSearchTask(DrugListSearchParam drugQuery, boolean hasMore) {
			super();
			this.query = drugQuery;
			this.hasMore = hasMore;
		}

		@Override
		protected DrugOrgResults doInBackground(Void... v) {
			DrugOrgResults response = null;
			if (query != null) {
				// The request is built twice, once for logging and once for the call. A null query
				// skips the call and returns null.
				DebugLog.logError("getYPJGListInputParam: "
						+ BaikeUtils.buildDrugKeywordRequest(query));
				response = ApiClient.getInstance().queryDrugOrgList(
						BaikeUtils.buildDrugKeywordRequest(query), (NetworkClient.Callback) null);
			}
			return response;
		}

		@Override
		protected void onPostExecute(DrugOrgResults result) {
			super.onPostExecute(result);
			setLoadingVisibility(View.GONE);
			// Null means no response. A non-null result whose status is missing or non-zero
			// changes nothing, but it still reaches the tip and bottom-complete steps below.
			if (result == null) {
				ToastUtil.showNetworkError(self);
			} else if (result.status != null && result.status.code == 0) {
				// A next-page load appends the new rows to the accumulated list, and the adapter
				// then holds that list directly; a first load replaces queryResult outright.
				if (hasMore && queryResult != null) {// 加载更多
					// 把新查询的List放置入原来的List
					if (queryResult.drugOrgList == null) {
						queryResult.drugOrgList = new ArrayList<BK_YPJG>();
					}
					if (result.drugOrgList != null) {
						queryResult.drugOrgList.addAll(result.drugOrgList);
					}
					resultAdapter.setData(queryResult.drugOrgList);
				} else {// 正常搜索
					queryResult = result;
					resultAdapter.setData(queryResult.drugOrgList);
				}
				// A full page means more may follow. With pageSize 20, a reply of 20 rows advances
				// pageIndex and keeps loading enabled. A reply of 7 rows, a null list or a
				// pageSize of 0 turns loading off.
				if (result.drugOrgList == null) {
					listView.setHasMore(false);
				} else if (query == null || query.pageSize == 0) {
					listView.setHasMore(false);
				} else if (result.drugOrgList.size() < query.pageSize) {
					listView.setHasMore(false);
				} else {
					listView.setHasMore(true);
					query.pageIndex++;
				}
			}
			// The tip depends on the accumulated rows, not on this reply, so a failed next-page
			// load keeps the earlier rows visible without the tip.
			if (queryResult == null
					|| queryResult.drugOrgList == null
					|| queryResult.drugOrgList.size() == 0) {
				setTipText(getResources().getString(R.string.no_data_tips_in_baike));
				setTipVisibility(View.VISIBLE);
			} else {
				setTipVisibility(View.GONE);
			}
			// Tells the list the bottom load has finished so it can trigger again.
			listView.onBottomComplete();
		}
	}

	class DrugResultAdapter extends BaseAdapter {

		Context context;
		List<BK_YPJG> drugList;

		public DrugResultAdapter(Context context, List<BK_YPJG> drugList) {
			super();
			this.context = context;
			// A null list becomes an empty one, so getCount and getView never see null.
			this.drugList = drugList == null ? new ArrayList<BK_YPJG>()
					: drugList;
		}

		public void setData(List<BK_YPJG> drugList) {
			this.drugList = drugList == null ? new ArrayList<BK_YPJG>()
					: drugList;
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return drugList.size();
		}

		@Override
		public Object getItem(int position) {
			return drugList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ResultViewHolder holder = null;
			if (convertView == null) {
				holder = new ResultViewHolder();
				convertView = LayoutInflater.from(context).inflate(
						R.layout.item_drug_discover_result_lv, null);
				holder.nameText = (TextView) convertView
						.findViewById(R.id.tv_content);
				convertView.setTag(holder);
			} else {
				holder = (ResultViewHolder) convertView.getTag();
			}
			// Alternate row background colors
			if (position % 2 == 0) {
				convertView.setBackgroundColor(0xfff7f8fc);
			} else {
				convertView.setBackgroundColor(Color.WHITE);
			}
			// DataBind
			BK_YPJG bean = drugList.get(position);
			// A null row or a null name shows as an empty string.
			holder.nameText.setText(bean == null ? "" : bean.YPJGMC == null ? ""
					: bean.YPJGMC);
			return convertView;
		}

		/**
		 * One click listener per adapter, built with this adapter so it can reach the rows.
		 */
		private final AdapterView.OnItemClickListener itemClickListener = new DrugDiscoverItemClickListener(this);

		public AdapterView.OnItemClickListener getItemClickListener() {
			return itemClickListener;
		}

		private class ResultViewHolder {

			public TextView nameText;
		}
	}
}
