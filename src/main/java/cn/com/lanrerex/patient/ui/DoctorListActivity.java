/*
 * Shows a paged list of doctors for a search request passed in as a serialized extra. Each load
 * posts the request's SOAP XML, parses the reply into doctors, appends them to the adapter, and
 * moves the request's page index on after a full page. A detail screen's OK result replaces the
 * evaluation count of the last selected doctor.
 */
package cn.com.lanrerex.patient.ui;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import cn.com.lanrerex.patient.adapter.DoctorListAdapter;
import cn.com.lanrerex.patient.api.NetworkClient;
import cn.com.lanrerex.patient.api.ApiClient;
import cn.com.lanrerex.patient.base.BaseActivity;
import cn.com.lanrerex.patient.common.ToastUtil;
import cn.com.lanrerex.patient.entity.DoctorBasicInfo;
import cn.com.lanrerex.patient.entity.GetDoctorInfoV3Result;
import cn.com.lanrerex.patient.entity.GetDoctorListRequest;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanrerex.kkol.R;

public class DoctorListActivity extends BaseActivity {
	public static final String EXTRA_QUERY = "XML";

	private GetDoctorListRequest query;
	PullToRefreshListView listView;
	DoctorListAdapter doctorAdapter;
	private View loadingView;

	boolean hasMore;
	/**
	 * Not assigned in this class; when it is non-null, its evalCount is replaced on an OK result
	 * from the detail screen.
	 */
	DoctorBasicInfo selectedDoctor;
	
	private final int REQUEST_DETAIL = 100;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.layout_doctor_list);

		initViews();
	}

	private void initViews() {
		setHeadTitle("专家列表");

		// The query carries the url, SOAP action, page index and page size, and each full page
		// increments its pageIndex.
		query = (GetDoctorListRequest) getIntent().getSerializableExtra(EXTRA_QUERY);
		if (query == null) {
			this.finish();
		} else {
			loadingView = findViewById(R.id.lv_httping);
			listView = (PullToRefreshListView) findViewById(R.id.listView1);
			listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
			listView.setScrollingWhileRefreshingEnabled(true);
			// The adapter starts with no doctors, and each load appends to it.
			doctorAdapter = new DoctorListAdapter(this, null);
			listView.setAdapter(doctorAdapter);
	
			listView.setOnItemClickListener(new DoctorItemClickListener(this));
			listView.setOnRefreshListener(new DoctorListRefreshListener(this));
			hasMore = true;
			
			loadDoctors();
		}
	}

	final void loadDoctors() {
		new DoctorListTask().execute();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_DETAIL && resultCode == RESULT_OK){
			// The new evaluation count arrives under returnValue, the key DoctorDetailActivity
			// uses after an evaluation.
			String value = data.getStringExtra("returnValue");
			if (selectedDoctor != null) {
				selectedDoctor.evalCount = value;
				doctorAdapter.notifyDataSetChanged();
			}
		}
	}

	private class DoctorListTask extends AsyncTask<String, Void, GetDoctorInfoV3Result> {
		@Override
		protected GetDoctorInfoV3Result doInBackground(String... params) {
			return requestDoctors(params);
		}

		@Override
		protected void onPostExecute(GetDoctorInfoV3Result result) {
			showDoctors(result);
		}

		protected GetDoctorInfoV3Result requestDoctors(String... params) {
			// A null reply means the post failed and is passed on as null, which showDoctors
			// reports as a network error.
			String xml = NetworkClient.postSoapXml(query.url, query.soapAction, query.buildXml());
			return xml == null ? null : ApiClient.parseRecordList(xml);
		}

		protected void showDoctors(GetDoctorInfoV3Result res) {
			super.onPostExecute(res);
			listView.onRefreshComplete();
			loadingView.setVisibility(View.GONE);
			//显示结果
			if (res == null) {
				ToastUtil.showNetworkError(DoctorListActivity.this);
			} else {
				if (res.status.status != 0) {
					ToastUtil.showLongToast(DoctorListActivity.this, res.status.message);
				} else {
					doctorAdapter.addDoctors(res.doctorList);
					// With pageSize 10, 10 doctors advance pageIndex and keep hasMore; fewer clear
					// hasMore and keep the index.
					if (res.doctorList.size() < query.pageSize) {
						hasMore = false;
						//结尾提醒
						if(res.doctorList.size() == 0 && doctorAdapter.getCount() > 0){
							ToastUtil.showToast(activity, getString(R.string.pull_to_refresh_no_more_toast));
						}
					} else {
						hasMore = true;
						query.pageIndex++;
					}
				}
			}
			// The empty tip is checked after every load, failed ones included.
			if (doctorAdapter.getCount() == 0) {
				setTipText(R.string.no_data_tips_in_report);
				setTipVisibility(View.VISIBLE);
			} else {
				setTipVisibility(View.GONE);
			}
		}
	}
}
