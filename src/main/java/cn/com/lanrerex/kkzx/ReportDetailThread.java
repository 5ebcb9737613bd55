/*
 * Background thread that queries the report list of one hospital, using its URL and the current
 * member's id, and then posts the response to the activity handler as a ReportDetailRunnable.
 */
package cn.com.lanrerex.kkzx;

import cn.com.lanrerex.patient.entity.HospitalInfo2;
import cn.com.lanrerex.patient.entity.QueryRepListResultSF;
import cn.com.lanrerex.patient.api.ApiClient;

class ReportDetailThread extends Thread {

	final HomePageActivity.ReportQueryTask owner;

	/**
	 * 需要查询报告的医院
	 */
	private final HospitalInfo2 hospitalInfo2;

	/**
	 * Constructor
	 * 
	 * @param owner 所属的查询任务
	 * @param hospitalInfo2 需要查询报告的医院
	 */
	ReportDetailThread(HomePageActivity.ReportQueryTask owner, HospitalInfo2 hospitalInfo2) {
		this.owner = owner;
		this.hospitalInfo2 = hospitalInfo2;
	}

	@Override
	public void run() {
		QueryRepListResultSF data = ApiClient.getInstance().queryRepList(this.hospitalInfo2.hospitalUrl, HomePageActivity.app.getCurrentUser().memberId);
		// Posting hands the merge into the owner's counters and lists to the handler's thread
		// instead of this one.
		this.owner.activity.handler.post(new ReportDetailRunnable(this, data, this.hospitalInfo2));
	}

}
