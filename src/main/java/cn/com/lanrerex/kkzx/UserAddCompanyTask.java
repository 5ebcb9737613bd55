/*
 * Loads the company list from the API and fills the activity's params map with code-to-name pairs.
 * CompanyCodeWatcher checks typed codes against this map. Errors are ignored.
 */
package cn.com.lanrerex.kkzx;

import org.json.JSONArray;
import org.json.JSONObject;

import cn.com.lanrerex.patient.api.ApiClient;
import cn.com.lanrerex.patient.reflect.ReturnResult;
import cn.com.lanrerex.patient.task.ReturnResultTask;

class UserAddCompanyTask extends ReturnResultTask {

    /**
	 * Host activity.
	 */
	final UserAddCompanyActivity activity;
	
	UserAddCompanyTask(UserAddCompanyActivity activity) {
		this.activity = activity;
	}
	
	@Override
	protected void onError(int code, String message) {

	}

	@Override
	protected void onSuccess(ReturnResult result) {
		JSONObject object = getFirstObject(result);
		JSONArray listMsg = object.optJSONArray("listMsg");
		if (listMsg == null) {
			return;
		}
		for (int i = 0; i < listMsg.length(); i++) {
			JSONObject jsonObject = listMsg.optJSONObject(i);
			// optInt turns the code into an int, so "007" is stored under the key "7" and a
			// missing code becomes "0". A repeated code overwrites the earlier name.
			String qybh = "" + jsonObject.optInt("QYBH");
			String qymc = jsonObject.optString("QYMC");
			activity.params.put(qybh, qymc);
		}
	}

	@Override
	protected ReturnResult doRequest() {
		return ApiClient.getInstance().getCompanyList();
	}

}
