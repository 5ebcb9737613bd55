/*
 * Handles the share-link result for a science entry. Null shows a network error, and success with
 * a URL stores the result as pending data and opens sharing with the entry title and that URL. Any
 * other outcome toasts the server error, or the weak-network text when there is none.
 */
package cn.com.lanrerex.kkzx;

import android.text.TextUtils;

import cn.com.lanrerex.patient.common.ToastUtil;
import cn.com.lanrerex.patient.entity.StatusJsonWithUrl;
import cn.com.lanrerex.patient.task.ShareLinkTask;

import com.lanrerex.kkol.R;

class GeneBaikeScienceShareCallback implements ShareLinkTask.ShareLinkCallback {
	final GeneBaikeScienceActionListener parent;
	GeneBaikeScienceShareCallback(GeneBaikeScienceActionListener parent) {
		this.parent=parent;
	}
	@Override
	public void onResult(StatusJsonWithUrl result) {
		if (result == null) {
			ToastUtil.showNetworkError(parent.activity.self);
		}
		else if (result.success) {
			// A success that comes back with an empty URL is reported as a weak network.
			if (TextUtils.isEmpty(result.url)) {
				ToastUtil.showToast(GeneBaikeScienceActivity.app,
						parent.activity.self.getString(R.string.weak_network));
			}
			else {
				parent.activity.pendingData = result;
				parent.activity.share(parent.activity.entryTitle, 
						"http://download.example/apk/logo.png", "基因科普的分享",parent.activity.pendingData.url);
			}
		}
		else {
			ToastUtil.showToast(GeneBaikeScienceActivity.app,
					TextUtils.isEmpty(result.error)?
							parent.activity.self.getString(R.string.weak_network):
								result.error);
		}
	}

}
