/*
 * Runnable that opens the fragment's report-type popup when run.
 */
package cn.com.lanrerex.kkzx.fragment;

class RefreshTask2 implements Runnable {
	final ReportEditFragment fragment;

    RefreshTask2(ReportEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
	public void run() {
        fragment.showReportTypePopup();
    }
}
