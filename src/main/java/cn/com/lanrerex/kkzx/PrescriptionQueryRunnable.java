/*
 * Starts a medicine detail task on the owning activity, passing the refresh flag and five values
 * read from the prescription info in the order HYBH, YYBH, CFBH, CXMM, JZBH.
 */
package cn.com.lanrerex.kkzx;

import cn.com.lanrerex.patient.reflect.DACFInfo;

class PrescriptionQueryRunnable implements Runnable {
	final ElectronicCaseHistoryPrescriptionActivity.PrescriptionLoadTask owner;
	private final boolean refresh;
	private final DACFInfo info;
	PrescriptionQueryRunnable(ElectronicCaseHistoryPrescriptionActivity.PrescriptionLoadTask owner, boolean refresh,
			DACFInfo info) {
		this.owner=owner;
		this.refresh = refresh;
		this.info = info;
	}
	@Override
	public void run() {
		// A new task instance is created on each run.
		owner.activity.new MedicineDetailTask(refresh)
		.execute(info.getHYBH(),info.getYYBH(),info.getCFBH(),info.getCXMM(),info.getJZBH());
	}

}
