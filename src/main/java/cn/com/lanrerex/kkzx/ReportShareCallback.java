/*
 * Handles the reply to a report share request. A null reply shows a network error toast, and a
 * failed reply shows its error text or the weak-network message. A success with a URL stores the
 * reply on the activity and opens sharing with a built title, a fixed logo image address, a
 * content string and the returned URL.
 */
package cn.com.lanrerex.kkzx;

import android.text.TextUtils;

import com.lanrerex.kkol.R;

import cn.com.lanrerex.patient.common.ToastUtil;
import cn.com.lanrerex.patient.entity.StatusJson;
import cn.com.lanrerex.patient.task.ReportTask;

class ReportShareCallback implements ReportTask.ReportCallback {

    final ReportTakePhotosActivity activity;

    ReportShareCallback(ReportTakePhotosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(StatusJson result) {
        if (result == null) {
            ToastUtil.showNetworkError(activity.activity);
        } else {
            if (result.success) {
                // A success with an empty URL is treated like a weak network, and nothing is
                // shared.
                if (TextUtils.isEmpty(result.url)) {
                    ToastUtil.showToast(activity.activity,
                            activity.activity.getString(R.string.weak_network));
                } else {
                    activity.shareInfo = result;

                    String title = activity.activity.getString(R.string.tjbg_share_title);
                    StringBuilder builder = new StringBuilder();
                    // The "*" in the share title template is replaced by the editing report's
                    // bglx, or by the generic report string when there is no report or no bglx.
                    // Example: with bglx "X", a template "* share" becomes "X share".
                    if (activity.editingReport != null && !TextUtils.isEmpty(
                            activity.editingReport.bglx)) {
                        builder.append(title.replace("*", activity.editingReport.bglx));
                    } else {
                        builder.append(title.replace("*", activity.activity.getString(
                                R.string.tijian_baogao)));
                    }

                    activity.shareWithTip(
                            builder.toString(),
                            "http://cdn.example/apk/logo.png",
                            activity.activity.getString(R.string.tjbg_share_content),
                            activity.shareInfo.url);
                }
            } else {
                ToastUtil.showToast(activity.activity,
                        TextUtils.isEmpty(result.error) ?
                                activity.activity.getString(R.string.weak_network) :
                                result.error);
            }
        }
    }
}
