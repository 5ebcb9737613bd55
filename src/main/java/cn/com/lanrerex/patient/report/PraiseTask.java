/*
 * Background call that posts a like for the page's current item, identified by this device's id,
 * the request's hospital code and the detail's item code.
 */
package cn.com.lanrerex.patient.report;

import cn.com.lanrerex.patient.api.ApiClient;
import cn.com.lanrerex.patient.callback.BackgroundTask;
import cn.com.lanrerex.patient.common.PatientApplication;

class PraiseTask implements BackgroundTask<Void, String>
{
	final PraiseClickListener owner;

	PraiseTask(PraiseClickListener praiseClickListener)
	{
		owner = praiseClickListener;
	}

	@Override
	public String run(Void... params)
	{
		// currentDetail is read when run executes, not when the click happened.
		return ApiClient.getInstance().praiseWiki(PatientApplication.getTelephonyDeviceId(),
				owner.owner.request.hospitalCode,
				owner.owner.currentDetail.itemCode);
	}
}
