/*
 * Runnable that opens the fragment's member popup when run.
 */
package cn.com.lanrerex.kkzx.fragment;

class ReloadTask implements Runnable {
	final ReportEditFragment fragment;

    ReloadTask(ReportEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.showMemberPopup();
    }
}
