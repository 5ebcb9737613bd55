package cn.com.lanrerex.kkzx;

import cn.com.lanrerex.patient.api.ApiClient;
import cn.com.lanrerex.patient.reflect.ReturnResult;
import cn.com.lanrerex.patient.task.ReturnResultTask;

/**
 * Adds the company in scannedCode for the current user, so a user must be logged in. Success shows
 * the server message and closes the screen, and failure only shows the error.
 */
class AddCompanyTask extends ReturnResultTask {
	final ScanAddCompanyActivtiy activity;

	AddCompanyTask(ScanAddCompanyActivtiy paramScanAddCompanyActivtiy) {
		this.activity = paramScanAddCompanyActivtiy;
	}

	@Override
	protected void onError(int paramInt, String paramString) {
		this.activity.showToast(paramString);
	}

	@Override
	protected void onSuccess(ReturnResult paramReturnResult) {
		this.activity.showToast(paramReturnResult.ReturnMsg);
		this.activity.finish();
	}

	@Override
	protected ReturnResult doRequest() {
		return ApiClient.getInstance().addCompany(
			ScanAddCompanyActivtiy.app.getCurrentUser().userId,
			this.activity.scannedCode
		);
	}
}
