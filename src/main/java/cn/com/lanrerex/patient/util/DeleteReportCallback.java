/*
 * Handles a server-side report delete in stages. onStart shows a dialog that blocks Back, and
 * isValid closes that dialog and shows any failure as a toast. onFinish then starts
 * DeleteReportThread, which clears the local copy and resyncs hospitals off the UI thread. The
 * dialog is only created in onStart, so isValid needs onStart to have run first.
 */
package cn.com.lanrerex.patient.util;

import cn.com.lanrerex.patient.entity.ApiResult;
import cn.com.lanrerex.patient.entity.DzdaAdapterEntity;
import cn.com.lanrerex.patient.common.ToastUtil;
import cn.com.lanrerex.patient.callback.ProgressCallback;
import cn.com.lanrerex.patient.callback.TaskCallback;
import cn.com.lanrerex.patient.widget.BackBlockingDialog;

import com.lanrerex.kkol.R;

class DeleteReportCallback implements TaskCallback {
	private final ProgressCallback callback;
	private final DzdaAdapterEntity entity;
	private BackBlockingDialog dialog;
	final SyncManager manager;

	DeleteReportCallback(SyncManager manager, DzdaAdapterEntity adapterEntity,
			ProgressCallback callback) {
		this.manager = manager;
		entity = adapterEntity;
		this.callback = callback;
	}

	@Override
	public boolean isValid(Object result) {
		return checkDeleteResult((ApiResult) result);
	}

	@Override
	public void onFinish(Object result) {
		runDeleteTask((ApiResult) result);
	}

	@Override
	public void onStart() {
		dialog = new BackBlockingDialog(manager.context, R.style.FullScreenDialog,
				R.layout.dialog_httping);
		dialog.show();
		dialog.setTextById(R.id.simple_dialog_title, "删除体检报告");
	}

	public void runDeleteTask(ApiResult result) {
		// The thread gets this callback as its owner and reaches the SyncManager through it.
		new DeleteReportThread(this, entity, callback).start();
	}

	public boolean checkDeleteResult(ApiResult result) {
		boolean noErrors;
		// A null result means no response and shows the network error. A nonzero errorCode shows
		// the server message or a default, and only errorCode 0 returns true.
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
