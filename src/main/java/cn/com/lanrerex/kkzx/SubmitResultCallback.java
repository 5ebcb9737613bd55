package cn.com.lanrerex.kkzx;

import cn.com.lanrerex.patient.common.ToastUtil;
import cn.com.lanrerex.patient.entity.SimpleStatusJson;
import cn.com.lanrerex.patient.task.BaikeCollectTask;
import cn.com.lanrerex.patient.util.ActiveSessionHolder;

/**
 * Handles a BaikeCollectTask reply. A null reply is shown as a network error. On success the
 * checkbox is cleared and diseaseCode becomes the active session id.
 */
class SubmitResultCallback implements BaikeCollectTask.OnQueryListener {
    final GeneBaikeSicksActionListener outer;

    SubmitResultCallback(GeneBaikeSicksActionListener outer) {
        this.outer = outer;
    }

    @Override
    public void onResult(SimpleStatusJson result) {
        if (result == null) {
            ToastUtil.showNetworkError(outer.activity);
        } else if (result.success) {
            ToastUtil.showToast(outer.activity, result.error);
            outer.activity.favoriteHolder.collectCheckBox.setChecked(false);
            ActiveSessionHolder.setCurrentId(outer.activity.diseaseCode);
        } else {
            ToastUtil.showToast(outer.activity, result.error);
        }
    }
}
