/*
 * Sends the scanned company code for the logged-in user through ApiClient.addCompany. doRequest
 * supplies the result; a success toasts the server's ReturnMsg and closes ScanAddCompanyActivtiy,
 * while an error only toasts its message and leaves the screen open.
 */
package cn.com.lanrerex.kkzx;

import cn.com.lanrerex.patient.api.ApiClient;
import cn.com.lanrerex.patient.reflect.ReturnResult;
import cn.com.lanrerex.patient.task.ReturnResultTask;

class AddCompanyTask extends ReturnResultTask {
	final ScanAddCompanyActivtiy activity;

	AddCompanyTask(ScanAddCompanyActivtiy activity) {
		this.activity = activity;
	}

	@Override
	protected void onError(int code, String message) {
		this.activity.showToast(message);
	}

	@Override
	protected void onSuccess(ReturnResult result) {
		this.activity.showToast(result.ReturnMsg);
		this.activity.finish();
	}

	@Override
	protected ReturnResult doRequest() {
		// scannedCode is read when the request runs, so it uses whatever value ScanResultListener
		// last stored on the activity.
		return ApiClient.getInstance().addCompany(
			ScanAddCompanyActivtiy.app.getCurrentUser().userId,
			this.activity.scannedCode
		);
	}
}
