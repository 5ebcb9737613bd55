/*
 * Handles the reply to an uncollect request. Null shows a network error. Success shows the reply
 * message, unchecks the collect box and sets the current id to this item's code. Failure only
 * shows the message.
 */
package cn.com.lanrerex.kkzx;

import cn.com.lanrerex.patient.common.ToastUtil;
import cn.com.lanrerex.patient.entity.SimpleStatusJson;
import cn.com.lanrerex.patient.task.BaikeCollectTask;
import cn.com.lanrerex.patient.util.ActiveSessionHolder;

class SicknessUncollectResultCallback implements BaikeCollectTask.OnQueryListener {
    final SicknessShareCollectListener parent;

    SicknessUncollectResultCallback(SicknessShareCollectListener parent) {
        this.parent = parent;
    }

    public void onResult(SimpleStatusJson result) {
        if (result == null) {
            ToastUtil.showNetworkError(parent.activity.self);
        } else if (result.success) {
            ToastUtil.showToast(parent.activity.self, result.error);
            parent.activity.collectHelper.collectCheckBox.setChecked(false);
            // The collect callback sets this same id to null.
            ActiveSessionHolder.setCurrentId(parent.activity.itemCode);
        } else {
            ToastUtil.showToast(parent.activity.self, result.error);
        }
    }
}
