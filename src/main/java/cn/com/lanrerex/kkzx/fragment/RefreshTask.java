/*
 * Runnable that calls the owner's ensureDatePicker and then shows its dateSelector, in that order.
 */
package cn.com.lanrerex.kkzx.fragment;

class RefreshTask implements Runnable {
	final ReportEditFragment  owner;

	RefreshTask(ReportEditFragment owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		this.owner.ensureDatePicker();
		this.owner.dateSelector.show();
	}
}
