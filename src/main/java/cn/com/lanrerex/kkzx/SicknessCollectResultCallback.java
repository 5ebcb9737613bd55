/*
 * Handles the reply to a collect request. A null reply shows a network error. A successful one
 * shows the reply message, checks the collect box and clears the current id. A failed one shows
 * the message only.
 */
package cn.com.lanrerex.kkzx;

import cn.com.lanrerex.patient.common.ToastUtil;
import cn.com.lanrerex.patient.entity.SimpleStatusJson;
import cn.com.lanrerex.patient.task.BaikeCollectTask;
import cn.com.lanrerex.patient.util.ActiveSessionHolder;

class SicknessCollectResultCallback implements BaikeCollectTask.OnQueryListener {
    final SicknessShareCollectListener parent;

    SicknessCollectResultCallback(SicknessShareCollectListener parent) {
        this.parent = parent;
    }

    public void onResult(SimpleStatusJson result) {
        if (result == null) {
            ToastUtil.showNetworkError(parent.activity.self);
        } else if (result.success) {
            ToastUtil.showToast(parent.activity.self, result.error);
            parent.activity.collectHelper.collectCheckBox.setChecked(true);
            ActiveSessionHolder.setCurrentId(null);
        } else {
            ToastUtil.showToast(parent.activity.self, result.error);
        }
    }
}
