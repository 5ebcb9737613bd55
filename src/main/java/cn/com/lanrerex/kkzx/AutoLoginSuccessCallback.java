/*
 * Progress callback run after a delete that followed auto-login: it removes the selected entity
 * from the home page's infoList, passes that list back to the adapter and sets the shared
 * ActiveSessionHolder flag.
 */
package cn.com.lanrerex.kkzx;

import cn.com.lanrerex.patient.callback.ProgressCallback;
import cn.com.lanrerex.patient.util.ActiveSessionHolder;

/**
 * 自动登陆成功回调
 */
class AutoLoginSuccessCallback implements ProgressCallback {

	final LoginResultCallback parentCallback;

	AutoLoginSuccessCallback(LoginResultCallback parentCallback) {
		this.parentCallback = parentCallback;
	}

	@Override
	public void onProgress(Object... progress) {
		parentCallback.parentListener.activity.infoList.remove(parentCallback.parentListener.activity.selectedEntity);
		parentCallback.parentListener.activity.adapter.setTimelineItems(parentCallback.parentListener.activity.infoList);
		ActiveSessionHolder.initialized = true;
	}
}
