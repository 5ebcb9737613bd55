/*
 * Loads the enterprise list from the API in the background and fills the join screen's companyMap,
 * keyed by each entry's QYBH as a string, with its QYMC as the value; errors are ignored.
 */
package cn.com.lanrerex.kkzx;

import cn.com.lanrerex.patient.api.ApiClient;
import cn.com.lanrerex.patient.reflect.ReturnResult;
import cn.com.lanrerex.patient.task.ReturnResultTask;

import org.json.JSONArray;
import org.json.JSONObject;

class EnterpriseListLoadTask extends ReturnResultTask {
	final JoinToEnterpriseActivity activity;
	
	EnterpriseListLoadTask(JoinToEnterpriseActivity activity)
	{
		this.activity = activity;
	}

	@Override
	protected void onError(int errorCode, String errorMessage) {		
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onSuccess(ReturnResult result) {
		JSONObject object = getFirstObject(result);
		JSONArray companies = object.optJSONArray("listMsg");
		// A reply without a listMsg array leaves the map unchanged.
		if (companies == null) {
			return;
		}
		for (int i = 0; i < companies.length(); i++) {
			JSONObject corpObj = companies.optJSONObject(i);
			// optInt gives 0 when QYBH is absent, so all such entries share the key "0". A
			// repeated key overwrites the earlier name: two entries with QYBH 12 keep only the
			// later QYMC.
			int corpId = corpObj.optInt("QYBH");
			String corpName = corpObj.optString("QYMC");
			activity.companyMap.put(corpId + "", corpName);
		}
		
	}

	@Override
	protected ReturnResult doRequest() {
		return ApiClient.getInstance().getCompanyList();
	}

}
