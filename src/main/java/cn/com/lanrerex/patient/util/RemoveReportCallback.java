/*
 * Handles a server-side record delete in stages. onStart shows a dialog that blocks Back, and
 * isValid closes it and shows failures as toasts. onFinish starts RemoveReportThread, which only
 * clears the local copy and does no hospital sync. The dialog is created in onStart, so isValid
 * needs onStart to have run first.
 */
package cn.com.lanrerex.patient.util;

import cn.com.lanrerex.patient.entity.ApiResult;
import cn.com.lanrerex.patient.entity.DzdaAdapterEntity;
import cn.com.lanrerex.patient.common.ToastUtil;
import cn.com.lanrerex.patient.callback.ProgressCallback;
import cn.com.lanrerex.patient.callback.TaskCallback;
import cn.com.lanrerex.patient.widget.BackBlockingDialog;

import com.lanrerex.kkol.R;

class RemoveReportCallback implements TaskCallback {
	private final ProgressCallback callback;
	private final DzdaAdapterEntity entity;
	private BackBlockingDialog dialog;
	final SyncManager manager;

	RemoveReportCallback(SyncManager manager, DzdaAdapterEntity familyMember,
			ProgressCallback progressCallback) {
		this.manager = manager;
		entity = familyMember;
		callback = progressCallback;
	}

	@Override
	public boolean isValid(Object result) {
		return checkRemoveResult((ApiResult) result);
	}

	@Override
	public void onFinish(Object result) {
		runRemoveTask((ApiResult) result);
	}

	@Override
	public void onStart() {
		dialog = new BackBlockingDialog(manager.context, R.style.FullScreenDialog,
				R.layout.dialog_httping);
		dialog.show();
		dialog.setTextById(R.id.simple_dialog_title, "删除体检报告");
	}

	public void runRemoveTask(ApiResult result) {
		new RemoveReportThread(this, entity, callback).start();
	}

	public boolean checkRemoveResult(ApiResult result) {
		boolean noErrors;
		// A null result shows the network error, and a nonzero errorCode shows the server message
		// or a default. Only errorCode 0 returns true.
		dialog.cancel();
		if (result == null)
			ToastUtil.showNetworkError(manager.context);
		else if (result.errorCode != 0)
			ToastUtil.showMessageOrDefault(manager.context, result.message);
		else {
			noErrors = true;
			return noErrors;
		}
		noErrors = false;
		return noErrors;
	}
	
}
