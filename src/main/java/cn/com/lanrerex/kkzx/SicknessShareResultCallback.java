/*
 * Handles the share link reply. On success with a URL it stores the reply on the activity and
 * opens sharing with the disease name, a fixed logo, the symptoms text and the URL; otherwise it
 * shows an error toast.
 */
package cn.com.lanrerex.kkzx;

import android.text.TextUtils;

import com.lanrerex.kkol.R;

import cn.com.lanrerex.patient.common.ToastUtil;
import cn.com.lanrerex.patient.entity.StatusJsonWithUrl;
import cn.com.lanrerex.patient.task.ShareLinkTask;

class SicknessShareResultCallback implements ShareLinkTask.ShareLinkCallback {
    final SicknessShareCollectListener parent;

    SicknessShareResultCallback(SicknessShareCollectListener parent) {
        this.parent = parent;
    }

    public void onResult(StatusJsonWithUrl result) {
        if (result == null) {
            ToastUtil.showNetworkError(parent.activity.self);
        } else if (result.success) {
            // A successful reply with an empty URL still shows the weak network message.
            if (TextUtils.isEmpty(result.url))
                ToastUtil.showToast(SicknessItemInfoActivity.app, parent.activity.self.getString(R.string.weak_network));
            else {
                parent.activity.sickness = result;
                String logo = "http://static.example/apk/logo.png";
                parent.activity.share(parent.activity.selectedItem.diseaseName, logo, parent.activity.symptoms, parent.activity.sickness.url);
            }
        } else {
            // A failed reply shows its error text, or the weak network message when that text is
            // empty.
            ToastUtil.showToast(SicknessItemInfoActivity.app, TextUtils.isEmpty(result.error) ? parent.activity.self.getString(R.string.weak_network) : result.error);
        }
    }
}
