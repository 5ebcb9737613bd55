/*
 * Turns a ShareLinkTask reply into a share action for the drug screen. A null reply shows a
 * network error, and a failure toasts the server error or, when that is empty, the weak-network
 * text. A success with a URL is saved as statusResult and passed to share with the drug name, an
 * image and orientationSymptom.
 */
package cn.com.lanrerex.kkzx;

import android.text.TextUtils;

import cn.com.lanrerex.patient.common.ToastUtil;
import cn.com.lanrerex.patient.entity.StatusJsonWithUrl;
import cn.com.lanrerex.patient.task.ShareLinkTask;

import com.lanrerex.kkol.R;

class DrugInformationShareCallback implements ShareLinkTask.ShareLinkCallback {
	private DrugInformationActionListener listener;

	public DrugInformationShareCallback(DrugInformationActionListener drugInformationActionListener) {
		this.listener = drugInformationActionListener;
	}

	@Override
	public void onResult(StatusJsonWithUrl result) {
		if (result == null) {
			ToastUtil.showNetworkError(listener.activity.self);
		} else {
			if (result.success) {
				// A success without a URL shows the weak-network text and leaves statusResult
				// unset.
				if (TextUtils.isEmpty(result.url)) {
					ToastUtil.showToast(DrugInformationActivity.app,
							listener.activity.self.getString(R.string.weak_network));
				} else {
					listener.activity.statusResult = result;
					// An empty imageUrl falls back to a fixed logo address; a null imageUrl is not
					// equal to "" and is passed on unchanged.
					if (!"".equals(listener.activity.imageUrl)) {
						listener.activity.share(listener.activity.drugName,
								listener.activity.imageUrl, listener.activity.orientationSymptom, listener.activity.statusResult.url);
					} else {
						listener.activity.share(listener.activity.drugName,
								"http://downloads.healthportal.example/apk/logo.png", listener.activity.orientationSymptom, listener.activity.statusResult.url);
					}
				}
			} else {
				ToastUtil.showToast(DrugInformationActivity.app, TextUtils.isEmpty(result.error) ? listener.activity.self.getString(R.string.weak_network) : result.error);
			}
		}
	}
}
