/*
 * Handles the result of the share-link request. A null response shows a network error. Success
 * without a URL, or a failure, shows a toast. Success with a URL saves the status and opens the
 * share dialog.
 */
package cn.com.lanrerex.kkzx;

import android.text.TextUtils;

import com.lanrerex.kkol.R;

import cn.com.lanrerex.patient.common.ToastUtil;
import cn.com.lanrerex.patient.entity.StatusJson;
import cn.com.lanrerex.patient.task.ReportTask;

class TouchImageNewShareCallback implements ReportTask.ReportCallback {

    /**
	 * Host activity.
	 */
	final TouchImageNewActivity activity;
	
	TouchImageNewShareCallback(TouchImageNewActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResult(StatusJson statusJson) {
		if (statusJson == null) {
			ToastUtil.showNetworkError(activity.activity);
			return;
		}
		if (statusJson.success) {
			if (TextUtils.isEmpty(statusJson.url)) {
				ToastUtil.showToast(TouchImageNewActivity.app, activity.activity.getString(R.string.weak_network));
			} else {
				activity.shareInfo = statusJson;
				String title = activity.activity.getString(R.string.tjbg_share_title);
				StringBuilder stbuilder = new StringBuilder();
				// The "*" in the title template is replaced by reportType, or by the default
				// report-name string when reportType is empty; for example, a template "* share"
				// with type "X" gives "X share".
				if (TextUtils.isEmpty(activity.reportType)) {
					stbuilder.append(title.replace("*", activity.activity
							.getString(R.string.tijian_baogao)));
				} else {
					stbuilder.append(title.replace("*", activity.reportType));
				}
				activity.shareWithTip(stbuilder.toString(),
						"http://downloads.example/apk/logo.png",
						activity.activity.getString(R.string.tjbg_share_content),
						activity.shareInfo.url);
			}
		} else {
			// The server's error text is shown when present; if it is empty, the weak-network
			// string is used instead.
			ToastUtil.showToast(TouchImageNewActivity.app, TextUtils.isEmpty(statusJson.error) ? activity.activity
					.getString(R.string.weak_network) : statusJson.error);
		}
	}
}
