/*
 * Sends the join request for the code held in the activity's counter. On success it shows a toast
 * and closes the activity; on error it shows the server message in the hint view.
 */
package cn.com.lanrerex.kkzx;

import cn.com.lanrerex.kkzx.base.util.ToastUtil;
import cn.com.lanrerex.patient.api.ApiClient;
import cn.com.lanrerex.patient.reflect.ReturnResult;
import cn.com.lanrerex.patient.task.ReturnResultTask;

class CompanyJoinTask extends ReturnResultTask {
	
	/**
	 * Host click listener.
	 */
	final CompanyJoinClickListener companyClick;
	
	CompanyJoinTask(CompanyJoinClickListener companyClick) {
		this.companyClick = companyClick;
	}

	@Override
	protected void onError(int code, String message) {
		companyClick.activity.addCompanyHint.setText(message);
	}

	@Override
	protected void onSuccess(ReturnResult result) {
		String hospitalName = companyClick.activity.params.get(companyClick.activity.counter);
		ToastUtil.showLong(companyClick.activity, "企业关联成功");
		companyClick.activity.finish();
	}

	@Override
	protected ReturnResult doRequest() {
		// This reads counter, which the click listener sets just before calling start, so that
		// order must be kept.
		return ApiClient.getInstance().joinCompany(companyClick.activity.activity, companyClick.activity.companyCode,
				companyClick.activity.counter);
	}

}
