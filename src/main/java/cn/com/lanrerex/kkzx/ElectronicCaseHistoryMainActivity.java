/*
 * Shows one member's case records as an expandable list. The DABLInfo in the launching intent
 * supplies HYBH, CYBH and BLH, which CaseListTask uses to read rows from RecordRepository. This
 * screen reads only local data and makes no server call. The rows are sorted with
 * DabRecordDateComparator, handed to CaseHistoryAdapter, and every group is expanded. If caseInfo
 * or any of the three ids is null, no task runs and the list stays empty.
 */
package cn.com.lanrerex.kkzx;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import cn.com.lanrerex.patient.adapter.CaseHistoryAdapter;
import cn.com.lanrerex.patient.base.BaseActivity;
import cn.com.lanrerex.patient.common.DebugLog;
import cn.com.lanrerex.patient.common.ToastUtil;
import cn.com.lanrerex.patient.db.RecordRepository;
import cn.com.lanrerex.patient.entity.ApiResult;
import cn.com.lanrerex.patient.entity.MedicalRecordListResults;
import cn.com.lanrerex.patient.reflect.DABLInfo;

import com.lanrerex.kkol.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ElectronicCaseHistoryMainActivity extends BaseActivity implements
		View.OnClickListener {

	private DABLInfo caseInfo;
	private Context context;
	private MedicalRecordListResults caseList;
	private ExpandableListView listView;
	private CaseHistoryAdapter adapter;

	private static final String TAG = ElectronicCaseHistoryMainActivity.class
			.getSimpleName();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		logEvent("onCreate");
		setContentView(R.layout.layout_electronic_casehistory_main);
		context = this;
		caseInfo = (DABLInfo) this.getIntent().getSerializableExtra(
				DABLInfo.class.getSimpleName());
		setUpViews();
		queryViews();
		// All three ids must be non-null. They are passed in the order doInBackground reads them
		// as param[0] to param[2].
		if (caseInfo != null && caseInfo.getHYBH() != null
				&& caseInfo.getCYBH() != null && caseInfo.getBLH() != null) {
			DebugLog.printLong("会员编号: " + caseInfo.getHYBH() + " 成员编号: "
					+ caseInfo.getCYBH() + " 病历号: "
					+ caseInfo.getBLH());
			new CaseListTask().execute(caseInfo.getHYBH(), caseInfo.getCYBH(),
					caseInfo.getBLH());
		}
	}

	/**
	 * <p>
	 * 初始化布局控件
	 * </p>
	 */
	private void setUpViews() {
		// header
		setHeadTitle(R.string.str_electronic_casehistory_title_txt);
		setRightButtonVisibility(View.GONE);
	}

	/**
	 * <p>
	 * 查询布局控件
	 * </p>
	 */
	private void queryViews() {
		listView = (ExpandableListView) findViewById(R.id.electronic_casehistory_patient_expandlist);
	}

	private class CaseListTask extends
			AsyncTask<String, Void, MedicalRecordListResults> {
		private View progressView = findViewById(R.id.lv_httping);

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressView.setVisibility(View.VISIBLE);
		}

		@Override
		protected MedicalRecordListResults doInBackground(String... param) {
			// results stays null only if the repository query throws, which onPostExecute reports
			// as a network error.
			MedicalRecordListResults results = null;
			try {
				List<DABLInfo> dabLInfoList = RecordRepository
						.queryDablInfosByJzbh(param[0], param[1], param[2]);
				if (dabLInfoList != null && dabLInfoList.size() > 0) { // 本地有获取过的数据
					results = new MedicalRecordListResults();
					results.dablinfoList = dabLInfoList;
					results.status = new ApiResult(0, "", "");
				} else {
					// No local rows gives an empty successful result, so the no-data message is shown.
					results = new MedicalRecordListResults();
					results.dablinfoList = new ArrayList<DABLInfo>();
					results.status = new ApiResult(0, "", "");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return results;
		}

		@Override
		protected void onPostExecute(MedicalRecordListResults result) {
			super.onPostExecute(result);
			progressView.setVisibility(View.GONE);

			if (result == null)
				ToastUtil.showNetworkError(context);
			else {
				// Both branches of doInBackground set code 0, so the message branch below is not
				// reached by results from this task.
				if (result.status.code == 0) {
					DebugLog.printLong("查询账号 result size: "
							+ result.dablinfoList.size());
					if (result.dablinfoList == null
							|| result.dablinfoList.size() == 0) {
						ToastUtil.showToast(context, "没有数据");
						caseList = new MedicalRecordListResults();
					}
					caseList = result;
					DebugLog.printLong("+++++电子病历(查询账号)+++++\n");

					// 打印全部结果
					for (int i = 0; i < caseList.dablinfoList.size(); i++) {
						DebugLog.printLong(caseList.dablinfoList.get(i)
								.toString());
					}

					// The list is sorted in place before the adapter is built, so the adapter
					// receives the ordered list.
					sortRecords();
					adapter = new CaseHistoryAdapter(context,
							caseList.dablinfoList);
					listView.setAdapter(adapter);
					// Removes the default group arrow.
					listView.setGroupIndicator(null);
					// Read right after setAdapter, while no group is expanded, so the count equals
					// the number of groups. It is read once, before expanding groups changes it.
					int groupCount = listView.getCount();
					for (int i = 0; i < groupCount; i++) {
						listView.expandGroup(i);
					}
				} else
					ToastUtil.showMessageOrDefault(context, result.status.message);
			}
		}
	}

	/**
	 * <p>
	 * 对病历列表排序
	 * </p>
	 */
	private void sortRecords() {
		// A null or empty list is left as it is.
		if (caseList.dablinfoList == null || caseList.dablinfoList.size() == 0)
			return;
		Collections.sort(caseList.dablinfoList,
				new DabRecordDateComparator(this));
	}

	/**
	 * Logs a debug message prefixed with the class name
	 * 
	 * @param event
	 */
	void logEvent(String event) {
		// Uses the runtime class name, so a subclass logs under its own name.
		DebugLog.logDebug(getClass().getSimpleName() + " " + event);
	}
}
