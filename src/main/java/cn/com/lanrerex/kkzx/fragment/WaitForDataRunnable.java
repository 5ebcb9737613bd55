/*
 * Polls every 500 ms on the fragment's handler until GetBaikeListService.abnormalCategoryReady is
 * true. It then clears the cancelled flag, hides the loading view and loads the list, and the
 * first unready pass sets cancelled and logs once.
 */
package cn.com.lanrerex.kkzx.fragment;

import android.view.View;

import cn.com.lanrerex.patient.common.DebugLog;
import cn.com.lanrerex.patient.service.GetBaikeListService;

class WaitForDataRunnable implements Runnable {

	final PhysicalExamIndexFragment fragment;
	boolean firstRun;

	WaitForDataRunnable(PhysicalExamIndexFragment fragment) {
		this.fragment = fragment;
		firstRun = true;
	}

	@Override
	public void run() {
		if (GetBaikeListService.abnormalCategoryReady) {
			fragment.cancelled = false;
			fragment.setLoadingVisibility(View.GONE);
			PhysicalExamIndexFragment.runLoadDiseaseList(fragment);
			return;
		}
		if (firstRun) {
			fragment.cancelled = true;
			DebugLog.printLong("体检百科-正在等待体检百科疾病列表下载完成...");
			firstRun = false;
		}
		// Reposting itself keeps the polling going with no limit on attempts.
		fragment.handler.postDelayed(this, 500);
	}
}
