/*
 * Asks the API for a QYBH value for the logged-in user, then sets the push tags from the given
 * hospital code set. When that value is present, a tag built from it is added first. On an error
 * the tags are set from the codes alone.
 */
package cn.com.lanrerex.patient.util;

import android.text.TextUtils;

import org.json.JSONObject;

import cn.com.lanrerex.patient.api.ApiClient;
import cn.com.lanrerex.patient.base.BaseActivity;
import cn.com.lanrerex.patient.reflect.ReturnResult;
import cn.com.lanrerex.patient.task.ReturnResultTask;

import java.util.HashSet;

class HospitalSyncTask extends ReturnResultTask {
	final SyncManager manager;
	private final HashSet hospitalIds;

	HospitalSyncTask(SyncManager manager, HashSet set) {
		this.manager = manager;
		hospitalIds = set;
	}

	@Override
	protected void onError(int errCode, String message) {
		SyncManager.setPushTags(manager.context, hospitalIds);
	}

	@Override
	protected void onSuccess(ReturnResult result) {
		JSONObject jsonObjResult = getFirstObject(result);
		String qybh = jsonObjResult.optString("QYBH");
		if (!TextUtils.isEmpty(qybh)) {
			// This changes the set passed in by the caller. A QYBH of "123" adds the tag
			// "QYBH_123", while an empty or missing value adds nothing.
			hospitalIds.add("QYBH_" + qybh);
		}
		SyncManager.setPushTags(manager.context, hospitalIds);
	}

	@Override
	protected ReturnResult doRequest() {
		return ApiClient.getInstance().queryQybh(BaseActivity.app.getLoginUser().userId);
	}
}
