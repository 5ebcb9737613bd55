/*
 * AsyncTask that fetches a member's push list and adds its first entry to the home page message
 * list. It shares the pending counter and the results list with InformeHospitalsTask. The counter
 * rises in onPreExecute and falls in onPostExecute, before updateIMSessions is called with the
 * same arguments.
 */
package cn.com.lanrerex.kkzx;

import android.os.AsyncTask;

import cn.com.lanrerex.patient.entity.ConsultantLoginResult;
import cn.com.lanrerex.patient.entity.GetPushListResult;
import cn.com.lanrerex.patient.entity.PushMessage2;
import cn.com.lanrerex.patient.api.ApiClient;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

class ReportListTask extends AsyncTask<Void, Void, GetPushListResult> {

	final HomePageActivity activity;

	/**
	 * 查询任务计数器，每个查询任务开始时加1，完成后减1。
	 */
	private final AtomicInteger		pendingCount;
	private final ConsultantLoginResult	patient;
	private final boolean		refresh;
	private final List			results;

	/**
	 * Constructor
	 * 
	 * @param activity - 首页
	 * @param counter - 查询任务计数器
	 * @param patient - 用户
	 * @param refresh - 是否直接更新列表
	 * @param results - 各数据集合组合后的列表
	 */
	ReportListTask(HomePageActivity activity, AtomicInteger counter, ConsultantLoginResult patient, boolean refresh, List results) {
		this.activity = activity;

		this.pendingCount = counter;
		this.patient = patient;
		this.refresh = refresh;
		this.results = results;
	}

	@Override
	protected void onPreExecute() {
		pendingCount.incrementAndGet();
	}

	@Override
	protected GetPushListResult doInBackground(Void... voids) {
		// The request sends memberId, phone and the string "1".
		return ApiClient.getInstance().getPushList(this.patient.memberId, this.patient.phone, String.valueOf(1));
	}

	@Override
	protected void onPostExecute(GetPushListResult data) {
		pendingCount.decrementAndGet();

		// Only the first entry is used. A null result, an error or an empty list adds nothing, but
		// updateIMSessions is still called.
		if (data != null && data.error == null && data.list != null && data.list.size() > 0) {
			if (refresh) {
				// With refresh, the entry goes straight to the top of the adapter; otherwise it
				// joins the shared results for the combined update.
				activity.adapter.moveMessageToTop(new PushMessage2(data.list.get(0)));
			} else {
				results.add(new PushMessage2(data.list.get(0)));
			}
		}

		activity.updateIMSessions(refresh, results, pendingCount);
	}

}
