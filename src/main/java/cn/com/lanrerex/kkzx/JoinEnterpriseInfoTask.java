/*
 * Fetches the logged-in member's current enterprise and shows its number and name on the join
 * screen, keeping them in joinStatus and previousCode; errors are ignored.
 */
package cn.com.lanrerex.kkzx;

import android.text.TextUtils;
import android.view.View;

import cn.com.lanrerex.patient.api.ApiClient;
import cn.com.lanrerex.patient.reflect.ReturnResult;
import cn.com.lanrerex.patient.task.ReturnResultTask;

import org.json.JSONArray;
import org.json.JSONObject;

class JoinEnterpriseInfoTask extends ReturnResultTask {
	final JoinToEnterpriseActivity activity;
	
	JoinEnterpriseInfoTask(JoinToEnterpriseActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	protected void onSuccess(ReturnResult result) 
	{
		// Only the first entry of ResultList is read, and ResultList must be a JSONArray.
		JSONArray resultList = (JSONArray) result.ResultList;
		JSONObject resultTemp = resultList.optJSONObject(0);
		activity.joinStatus = resultTemp.optInt("QYBH");
		activity.previousCode = resultTemp.optString("QYMC");
		activity.companyNameView.setText(activity.previousCode);
		activity.companyNumView.setText(activity.joinStatus + "");
		// The joined layout is made visible only when a name came back; otherwise its visibility
		// stays as it was.
		if(!TextUtils.isEmpty(activity.previousCode))
			activity.joinedLayout.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onError(int errorCode, String errorMessage) {		
	}

	@Override
	protected ReturnResult doRequest() {
		// activity.user must be set before this task runs.
		return ApiClient.getInstance().getCompanyInfo(activity.user.memberId);
	}
}
