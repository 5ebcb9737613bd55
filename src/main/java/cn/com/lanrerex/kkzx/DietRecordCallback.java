/*
 * Diet-record task listener. It shows the loading dialog on start and dismisses it on finish. On
 * success it shows a toast, then closes the drawer and unlocks it.
 */
package cn.com.lanrerex.kkzx;

import cn.com.lanrerex.patient.common.ToastUtil;
import cn.com.lanrerex.patient.task.DietTask;

class DietRecordCallback implements DietTask.DietCallback
{

	final DietCookIntroduceActivity dietActivity;

	DietRecordCallback(DietCookIntroduceActivity activity)
	{
		dietActivity = activity;
	}

	@Override
	public void onSuccess()
	{
		ToastUtil.showToast(dietActivity.activity,
				"记录成功");
		dietActivity.drawer.animateClose();
		// Unlocking undoes the lock that was set when the drawer opened.
		dietActivity.drawer.unlock();
	}

	@Override
	public void onStart()
	{
		dietActivity.showLoadingDialog(null);
	}

	@Override
	public void onFinish()
	{
		dietActivity.dismissDialog(dietActivity.loadingDialog);
	}
}
