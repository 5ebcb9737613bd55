/*
 * Shows the hospitals that match the signed-in user's zip code and lets the user pick one.
 * initList reads the zip code from the application's UserSession and starts LoadHospitalsTask. The
 * task shows a loading dialog, fetches from ReportRepository off the UI thread and, back on the UI
 * thread, either fills HospitalAdapter or closes the screen with result code 1. The screen also
 * closes with code 1 when the zip code is blank, when the server returns no hospitals, or when the
 * LinearLayout view is clicked.
 */
package cn.com.lanrerex.kkzx;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.lanrerex.patient.base.BaseActivity;
import cn.com.lanrerex.patient.common.NetworkErrorHandler;
import cn.com.lanrerex.patient.common.PatientApplication;
import cn.com.lanrerex.patient.entity.Hospital;
import cn.com.lanrerex.patient.entity.HospitalListResponse;
import cn.com.lanrerex.patient.entity.UserSession;
import cn.com.lanrerex.patient.service.ReportRepository;
import cn.com.lanrerex.patient.widget.LoadingDialog;

import com.lanrerex.kkol.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户选择医院列表
 * 
 */
public class SelectHospitalByZipCodeActivity extends BaseActivity {

	private ListView listView;
	private HospitalAdapter adapter;
	static final String hospitalCodeKey = "YYBH";// 医院ID
	static final String hospitalNameKey = "YYMC";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.layout_select_hospital_by_zipcode);
		setHeadTitle(R.string.every_yiyuan);
		initList();
	}

	private void initList() {
		listView = (ListView) findViewById(R.id.listView1);

		adapter = new HospitalAdapter();
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new HospitalItemClickListener(this));

		// With no session, nothing is queried and the list stays empty. A blank or whitespace-only
		// zip code closes the screen instead.
		UserSession session = ((PatientApplication) getApplication()).getUserSession();
		if (session != null) {
			String code = session.zipCode;
			// The query is "|" plus at most the first three characters of the trimmed code, so
			// "100085" gives "|100" and "12" gives "|12".
			if (code != null && !"".equals(code.trim())) {
				// 按邮编前三位查询医院
				new LoadHospitalsTask().execute("|" + code.trim().substring(0, Math.min(3, code.trim().length())));
			} else {
				finishWithoutSelection();
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.LinearLayout:
			finishWithoutSelection();
			break;
		}
	}

	private void finishWithoutSelection() {
		setResult(1);// 结果码为1
		finish();
	}

	private class LoadHospitalsTask extends AsyncTask<String, Void, HospitalListResponse> {

		private LoadingDialog progressDialog;

		/**
		 * The dialog is created and shown here, so it appears as soon as initList constructs the
		 * task on the UI thread, before execute is called.
		 */
		public LoadHospitalsTask() {
			progressDialog = new LoadingDialog(SelectHospitalByZipCodeActivity.this, R.style.FullScreenDialog,
					R.layout.dialog_httping);
			progressDialog.show();
			progressDialog.setViewText(R.id.simple_dialog_title, "获取医院列表");
		}

		@Override
		protected HospitalListResponse doInBackground(String... code) {
			return fetchHospitals(code);
		}

		@Override
		protected void onPostExecute(HospitalListResponse result) {
			showHospitals(result);
		}

		protected HospitalListResponse fetchHospitals(String... code) {
			return ReportRepository.getInstance().getHospitals(code[0]);
		}

		/**
		 * Runs on the UI thread through onPostExecute, and the dialog is cancelled first so it
		 * closes on every outcome. A null result counts as a network error. A non-zero status code
		 * shows the server message and keeps the screen open. Status 0 with a null or empty list
		 * finishes with code 1.
		 */
		protected void showHospitals(HospitalListResponse result) {
			super.onPostExecute(result);
			progressDialog.cancel();

			if (result == null) {
				NetworkErrorHandler.showNetworkError(SelectHospitalByZipCodeActivity.this);
			} else {
				if (result.status.code == 0) {
					List<Hospital> hospitals = result.hospitals;
					if (hospitals != null && hospitals.size() != 0) {
						adapter.setHospitals(hospitals);
					} else {
						finishWithoutSelection();
					}
				} else {
					NetworkErrorHandler.showMessage(SelectHospitalByZipCodeActivity.this, result.status.message);
				}
			}
		}

	}

	private class HospitalAdapter extends BaseAdapter {

		/**
		 * Starts empty, so getCount returns 0 until the task delivers data. setHospitals then
		 * replaces this reference with the list it is given.
		 */
		private List<Hospital> hospitals = new ArrayList<Hospital>();

		public HospitalAdapter() {
		}

		public void setHospitals(List<Hospital> hospitals) {
			this.hospitals = hospitals;
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return hospitals.size();
		}

		@Override
		public Object getItem(int position) {
			return hospitals.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			TextView item;
			// Rows are plain TextViews built once and reused through convertView, and each row
			// carries its Hospital as its tag.
			if (convertView == null) {
				item = new TextView(SelectHospitalByZipCodeActivity.this);
				item.setGravity(Gravity.LEFT);
				item.setPadding(20, 20, 20, 20);
				item.setTextSize(18);
				item.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
						AbsListView.LayoutParams.WRAP_CONTENT));
				convertView = item;
			} else {
				item = (TextView) convertView;
			}

			item.setText(hospitals.get(position).name);
			convertView.setTag(hospitals.get(position));
			return convertView;
		}

	}

}
