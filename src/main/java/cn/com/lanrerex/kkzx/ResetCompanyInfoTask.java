/*
 * Fetches the current user's company details with ApiClient.fetchCompanyInfo. On success, the
 * first record's QYBH and QYMC are stored as companyCode and companyName on
 * ResetCompanyInformation; ResetCompanyRequestRunnable later sends that companyCode to
 * bindCompany. Errors are ignored, so both fields keep their earlier values.
 */
package cn.com.lanrerex.kkzx;

import cn.com.lanrerex.kkzx.yszx.utils.Logger;
import cn.com.lanrerex.patient.reflect.ReturnResult;
import cn.com.lanrerex.patient.api.ApiClient;
import cn.com.lanrerex.patient.task.ReturnResultTask;

import org.json.JSONArray;
import org.json.JSONObject;

class ResetCompanyInfoTask extends ReturnResultTask {
	final ResetCompanyInformation information;

	ResetCompanyInfoTask(ResetCompanyInformation information) {
		this.information = information;
	}

	@Override
	protected void onError(int errorcode, String errorMsg) {
	}

	@Override
	protected void onSuccess(ReturnResult result) {
		// ResultList is cast to JSONArray. optJSONObject(0) gives null for an empty array or a
		// first entry that is not an object, and the early return then leaves both fields
		// untouched.
		JSONArray array = (JSONArray) result.ResultList;
		JSONObject json = array.optJSONObject(0);
		if (json == null) {
			return;
		}
		// optInt gives 0 when QYBH is missing or not a number, and optString gives an empty string
		// when QYMC is missing.
		this.information.companyCode = json.optInt("QYBH");
		this.information.companyName = json.optString("QYMC");
		Logger.error(information.companyCode + "===ww== "
				+ information.companyName);
		Logger.error(information.companyCode + "===ww== "
				+ information.companyName);
		Logger.error(information.companyCode + "===ww== "
				+ information.companyName);
	}

	@Override
	protected ReturnResult doRequest() {
		return ApiClient.getInstance().fetchCompanyInfo(
				ResetCompanyInformation.app.getCurrentUser().userId);
	}
}
