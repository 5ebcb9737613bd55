/*
 * Share-task listener for the diet recipe screen. It shows the activity's loading dialog when
 * sharing starts and passes the returned share fields to the activity's share method on success.
 * It dismisses that loading dialog when sharing finishes.
 */
package cn.com.lanrerex.kkzx;

import cn.com.lanrerex.patient.entity.PrescriptionShareResults;
import cn.com.lanrerex.patient.task.ShareTask;

class DietDataCallback implements ShareTask.ShareListener
{

	final DietCookIntroduceActivity dietActivity;

	DietDataCallback(DietCookIntroduceActivity activity)
	{
		dietActivity = activity;
	}

	@Override
	public void onShareSuccess(PrescriptionShareResults data)
	{
		// Passes title, imageUrl, content and url to share unchanged.
		dietActivity.share(data.title, data.imageUrl, data.content, data.url);
	}

	@Override
	public void onShareStart()
	{
		dietActivity.showLoadingDialog(null);
	}

	@Override
	public void onShareFinish()
	{
		dietActivity.dismissDialog(dietActivity.loadingDialog);
	}
}
