/*
 * Main-thread step that merges one hospital's report-list response into the owning
 * ReportQueryTask. ReportDetailThread posts it after its network call. It raises the owner's
 * completedCount once per response, adds hospitals with no reports to the shared
 * hospitalsWithoutReports collection, and stamps each returned report with the hospital's details
 * before appending it to the owner's dzdaResults.
 */
package cn.com.lanrerex.kkzx;

import cn.com.lanrerex.patient.entity.DzdaResults;
import cn.com.lanrerex.patient.entity.HospitalInfo2;
import cn.com.lanrerex.patient.entity.QueryRepListResultSF;
import cn.com.lanrerex.patient.entity.RepInfo;

import java.util.ArrayList;

/**
 * 取得报告Detail之后执行的任务
 */
class ReportDetailRunnable implements Runnable {

	final ReportDetailThread			fetchThread;

	/**
	 * 报告Detail
	 */
	private final QueryRepListResultSF	data;

	private final HospitalInfo2			hospitalInfo2;

	/**
	 * Constructor
	 * 
	 * @param fetchThread - ReportDetailThread对象
	 * @param data - 报告Detail
	 * @param hospitalInfo2 - 报告所属的医院
	 */
	ReportDetailRunnable(ReportDetailThread fetchThread, QueryRepListResultSF data, HospitalInfo2 hospitalInfo2) {
		this.fetchThread = fetchThread;
		this.data = data;
		this.hospitalInfo2 = hospitalInfo2;
	}

	@Override
	public void run() {
		if (this.data == null) {
			fetchThread.owner.completedCount++;
			// A null response records the hospital in hospitalsWithoutReports and still counts as
			// completed.
			HomePageActivity.hospitalsWithoutReports.add(this.hospitalInfo2);
		} else {
			if (this.data.success) {
				fetchThread.owner.failedCount++;
			} else {
				if ("没有添加体检报告".equals(this.data.error)) {
					fetchThread.owner.failedCount++;
				}
			}

			// dzdaResults is created on first use, since the first response to arrive may find it
			// null.
			if (this.fetchThread.owner.dzdaResults == null) {
				this.fetchThread.owner.dzdaResults = new DzdaResults();
			}

			// A missing or empty repList is handled like a null response: it counts as completed
			// and the hospital is recorded as having no reports.
			if (this.data.repList == null || this.data.repList.size()==0) {
				fetchThread.owner.completedCount++;
				HomePageActivity.hospitalsWithoutReports.add(this.hospitalInfo2);
			} else {
				// repInfoList is likewise created on first use before any rows are appended.
				if (this.fetchThread.owner.dzdaResults.repInfoList == null) {
					this.fetchThread.owner.dzdaResults.repInfoList = new ArrayList<RepInfo>();
				}
				for (int i = 0; i < this.data.repList.size(); i++) {
					// The response rows carry no hospital details, so they are filled from the
					// queried hospital: hospitalUrl goes into hospitalHealthAddress and fmadCode
					// into issueAddress.
					this.data.repList.get(i).hospitalName = this.hospitalInfo2.hospitalName;
					this.data.repList.get(i).hospitalPhone = this.hospitalInfo2.hospitalPhone;
					this.data.repList.get(i).hospitalHealthAddress = this.hospitalInfo2.hospitalUrl;
					this.data.repList.get(i).issueAddress = this.hospitalInfo2.fmadCode;
				}
				this.fetchThread.owner.dzdaResults.repInfoList.addAll(this.data.repList);
				fetchThread.owner.completedCount++;
			}
		}
	}
}
