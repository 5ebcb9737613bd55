/*
 * Handles the share-link result on the disease page. Success with a URL stores the result in the
 * activity's userInfo field and opens sharing with the disease name and that URL. The gene data's
 * JJ text is the description when gene data and its info exist.
 */
package cn.com.lanrerex.kkzx;

import android.text.TextUtils;

import cn.com.lanrerex.patient.common.ToastUtil;
import cn.com.lanrerex.patient.entity.StatusJsonWithUrl;
import cn.com.lanrerex.patient.task.ShareLinkTask;

import com.lanrerex.kkol.R;

class GeneBaikeSicksShareCallback implements ShareLinkTask.ShareLinkCallback {
	final GeneBaikeSicksActionListener parent;
	GeneBaikeSicksShareCallback(GeneBaikeSicksActionListener parent) {
		this.parent=parent;
	}
	@Override
	public void onResult(StatusJsonWithUrl result) {
		if (result == null) {
			ToastUtil.showNetworkError(parent.activity.activity);
		}
		else if (result.success) {
			// An empty URL on success is reported as a weak network.
			if (TextUtils.isEmpty(result.url)) {
				ToastUtil.showToast(GeneBaikeSicksActivity.app, parent.activity.activity.getString(R.string.weak_network));
			}
			else {
				parent.activity.userInfo = result;
				parent.activity.share(parent.activity.diseaseName, "http://download.example/apk/logo.png", parent.activity.geneData==null||parent.activity.geneData.info==null?"疾病与基因的分享":parent.activity.geneData.info.JJ,parent.activity.userInfo.url);
			}
		}
		else {
			// On failure the server error is shown, or the weak-network text when the error is
			// empty.
			ToastUtil.showToast(GeneBaikeSicksActivity.app, 
					TextUtils.isEmpty(result.error)?parent.activity.activity.getString(R.string.weak_network):result.error);
		}
	}

}
