/*
 * Background thread that queries the owner's records with no report-type filter. It then posts the
 * result to the activity handler as a ReportResultRunnable2, together with the owner's hospital
 * list and a new empty detail list.
 */
package cn.com.lanrerex.kkzx;

import cn.com.lanrerex.patient.entity.DzdaResults;
import cn.com.lanrerex.patient.enumclass.ReportType;
import cn.com.lanrerex.patient.api.ApiClient;

import java.util.ArrayList;
import java.util.List;

class ReportFetchThread2 extends Thread {

	final HomePageActivity.ReportQueryTask owner;

	private final List			list;

	ReportFetchThread2(HomePageActivity.ReportQueryTask owner, List list) {
		this.owner = owner;

		this.list = list;
	}

	@Override
	public void run() {
		DzdaResults data = ApiClient.getInstance().queryRecords(this.owner.mi, this.owner.ms, this.owner.memberInfo, (ReportType) null);
		// A new detail list for each fetch collects the hospitals found while that result is
		// processed.
		final List detailList = new ArrayList();
		this.owner.activity.handler.post(new ReportResultRunnable2(this, data, this.list, detailList));
	}

}
