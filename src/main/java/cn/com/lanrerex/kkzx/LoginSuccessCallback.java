/*
 * Progress callback for a delete made while a user was already logged in: it removes the selected
 * entity from infoList, refreshes the adapter with that list and sets
 * ActiveSessionHolder.initialized.
 */
package cn.com.lanrerex.kkzx;

import cn.com.lanrerex.patient.callback.ProgressCallback;
import cn.com.lanrerex.patient.util.ActiveSessionHolder;

class LoginSuccessCallback implements ProgressCallback {

	final AutoLoginClickListener parentListener;

	LoginSuccessCallback(AutoLoginClickListener parentListener) {
		this.parentListener = parentListener;
	}

	@Override
	public void onProgress(Object... progress) {
		parentListener.activity.infoList.remove(parentListener.activity.selectedEntity);
		parentListener.activity.adapter.setTimelineItems(parentListener.activity.infoList);
		ActiveSessionHolder.initialized = true;
	}

}
