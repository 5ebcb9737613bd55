package cn.com.lanrerex.kkzx;

import cn.com.lanrerex.patient.api.ApiClient;
import cn.com.lanrerex.patient.callback.BackgroundTask;

/**
 * Sends the like request off the UI thread for the article id.
 */
class PraiseRequestWorker implements BackgroundTask<Void, String> {

    final PraiseClickListener owner;

	PraiseRequestWorker(PraiseClickListener owner) {
		this.owner = owner;
	}

	@Override
	public String run(Void... arg0) {
		return ApiClient.getInstance().praise(owner.activity,
				String.valueOf(owner.activity.article.id));
	}

}
