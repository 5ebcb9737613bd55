package cn.com.lanrerex.kkzx.fragment;

import android.view.View;

import cn.com.lanrerex.patient.common.DebugLog;
import cn.com.lanrerex.patient.service.GetBaikeListService;

/**
 * 轮询等待疾病列表下载完成
 */
class WaitBaikeListRunnable implements Runnable {
    final DiseaseListFragment fragment;
    boolean firstCheck;

    WaitBaikeListRunnable(DiseaseListFragment fragment) {
        this.fragment = fragment;
        this.firstCheck = true;
    }

    /**
     * Checks every 500 ms until checkupSickReady is set, then hides loading and loads the list.
     * waitingForList and the log are set on the first miss only.
     */
    public void run() {
        if (GetBaikeListService.checkupSickReady) {
            this.fragment.waitingForList = false;
            this.fragment.setLoadingVisibility(View.GONE);
            this.fragment.loadDiseaseList();
        } else {
            if (firstCheck) {
                this.fragment.waitingForList = true;
                DebugLog.printLong("体检百科-正在等待体检百科疾病列表下载完成...");
                firstCheck = false;
            }
            this.fragment.handler.postDelayed(this, 500L);
        }
    }
}
