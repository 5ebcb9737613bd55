package cn.com.lanrerex.kkzx;

import cn.com.lanrerex.patient.api.ApiClient;
import cn.com.lanrerex.patient.callback.BackgroundTask;
import cn.com.lanrerex.patient.common.PatientApplication;

/**
 * Sends the like request off the UI thread using the device id and the article id.
 */
class PraiseRequestWorker implements BackgroundTask<Void, String> {

    final PraiseClickListener owner;

	PraiseRequestWorker(PraiseClickListener owner) {
		this.owner = owner;
	}

	@Override
	public String doInBackground(Void... arg0) {
		return ApiClient.getInstance().praise(PatientApplication.getDeviceId2(),
				String.valueOf(owner.activity.article.id));
	}

}
