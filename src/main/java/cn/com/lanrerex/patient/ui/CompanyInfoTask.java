/*
 * Background request for company details of the member held in loginResult. doRequest asks
 * ApiClient using that member's memberId, and onSuccess reads the first JSON object of the reply.
 * When its QYMC value is non-empty, the rl_company row in MyZhangHuActivity is made visible and
 * companyText shows that value. Otherwise the row keeps the visibility it already had.
 */
package cn.com.lanrerex.patient.ui;

import android.text.TextUtils;
import android.view.View;

import cn.com.lanrerex.patient.api.ApiClient;
import cn.com.lanrerex.patient.entity.ConsultantLoginResult;
import cn.com.lanrerex.patient.reflect.ReturnResult;
import cn.com.lanrerex.patient.task.ReturnResultTask;

import com.lanrerex.kkol.R;

import org.json.JSONObject;

class CompanyInfoTask extends ReturnResultTask {

	final MyZhangHuActivity activity;
	private final ConsultantLoginResult loginResult;

	CompanyInfoTask(MyZhangHuActivity activity,
			ConsultantLoginResult loginResult) {
		this.activity = activity;
		this.loginResult = loginResult;
	}

	@Override
	protected void onError(int code, String message) {

	}

	@Override
	protected void onSuccess(ReturnResult returnResult) {
		JSONObject object = getFirstObject(returnResult);
		// optString gives an empty string for a missing key, so an absent QYMC is treated the same
		// as a blank one by the check below.
		String companyName = object.optString("QYMC");
		String companyLocation = object.optString("QYWZ");
		if (!TextUtils.isEmpty(companyName)) {
			activity.findViewById(R.id.rl_company).setVisibility(View.VISIBLE);
			activity.companyText.setText(companyName);
		}

	}

	@Override
	protected ReturnResult doRequest() {
		return ApiClient.getInstance().getCompanyInfo(loginResult.memberId);
	}

}
