/*
 * Main-thread step that merges one records query result into the owning ReportQueryTask. When
 * syncManager.allValid rejects the result, reports without a reportCode are stripped. Charged TJ
 * reports among them become HospitalInfo2 entries that start a detail fetch per hospital and raise
 * expectedCount. The rest is handed to forEachProcessor with a ReportSaveCallback2. completedCount
 * rises once per result.
 */
package cn.com.lanrerex.kkzx;

import cn.com.lanrerex.patient.entity.DzdaResults;
import cn.com.lanrerex.patient.entity.HospitalInfo2;
import cn.com.lanrerex.patient.entity.RepInfo;
import cn.com.lanrerex.patient.enumclass.ReportType;

import java.util.List;

class ReportResultRunnable2 implements Runnable {

	final ReportFetchThread2 fetchThread;

	private final DzdaResults		result;
	private final List				list;
	private final List				detailList;

	ReportResultRunnable2(ReportFetchThread2 fetchThread, DzdaResults data, List list, List detailList) {
		this.fetchThread = fetchThread;

		this.result = data;
		this.list = list;
		this.detailList = detailList;
	}

	@Override
	public void run() {
		if (this.result == null) {
			fetchThread.owner.completedCount++;
		} else {
			if (fetchThread.owner.dzdaResults == null) {
				fetchThread.owner.dzdaResults = new DzdaResults();
			}

			// Each result overwrites the status, so the status of the last result to arrive is
			// kept.
			fetchThread.owner.dzdaResults.status =  this.result.status;

			if (this.result.status != null) {
				if (this.result.status.code == 0) {
					fetchThread.owner.failedCount++;
				}
			}

			// When allValid accepts the result, it is only counted as completed; nothing is
			// stripped, fetched or copied.
			if (!fetchThread.owner.activity.syncManager.allValid(this.result)) {
				for (int i = 0; i < this.result.repInfoList.size(); i++) {
					if (this.result.repInfoList.get(i).reportCode == null || "".equals(this.result.repInfoList.get(i).reportCode)) {
						// Removing at i shifts later items down. For [a, '', b], the empty-code
						// item at index 1 is removed, i-- makes the loop revisit index 1, and b is
						// checked there.
						RepInfo repInfo = this.result.repInfoList.remove(i);
						if ("Y".equals(repInfo.reportCharge) && ReportType.TJ.value().equals(repInfo.reportType)) {
							HospitalInfo2 hospitalInfo2 = new HospitalInfo2();
							hospitalInfo2.hospitalId = repInfo.hospitalCode;
							hospitalInfo2.archiveNo = repInfo.archiveCode;
							hospitalInfo2.fmadCode = repInfo.issueAddress;
							hospitalInfo2.hospitalPhone = repInfo.hospitalPhone;
							hospitalInfo2.hospitalUrl = repInfo.hospitalHealthAddress;
							hospitalInfo2.hospitalLogo = repInfo.hospitalLogo;
							hospitalInfo2.hospitalName = repInfo.hospitalName;
							// A hospital already in the owner list or already queued in this pass
							// is not fetched twice; matching uses HospitalInfo2.equals.
							if (!this.list.contains(hospitalInfo2) && !this.detailList.contains(hospitalInfo2) ) {
								this.detailList.add(hospitalInfo2);
								// expectedCount is recomputed as list size plus detail size plus
								// one. With 3 listed hospitals and 2 queued, it becomes 6.
								fetchThread.owner.expectedCount = this.list.size() + this.detailList.size() +1;
								fetchThread.owner.startReportFetch(hospitalInfo2);
							}
						}
						i--;
					}
				}
				fetchThread.owner.activity.syncManager.forEachProcessor(new ReportSaveCallback2(this, this.result));
				fetchThread.owner.completedCount++;
			} else {
				fetchThread.owner.completedCount++;
			}
		}
	}

}
