/*
 * Receives the uncollect result for a symptom detail item. Null shows the network-error toast;
 * otherwise the error-field message is toasted. On success the collect checkbox is unchecked and
 * the activity's symptomId becomes ActiveSessionHolder's current id.
 */
package cn.com.lanrerex.kkzx;

import cn.com.lanrerex.patient.common.ToastUtil;
import cn.com.lanrerex.patient.entity.SimpleStatusJson;
import cn.com.lanrerex.patient.task.BaikeCollectTask;
import cn.com.lanrerex.patient.util.ActiveSessionHolder;

class SymptomDetailUncollectCallback implements BaikeCollectTask.OnQueryListener
{
	final SymptomDetailShareListener owner;

	SymptomDetailUncollectCallback(SymptomDetailShareListener owner)
	{
		this.owner = owner;
	}

	@Override
	public void onResult(SimpleStatusJson entity)
	{
		if (entity == null)
		{
			ToastUtil.showNetworkError(owner.activity.activity);
		}
		else if (entity.success)
		{
			ToastUtil.showToast(owner.activity.activity, entity.error);
			owner.activity.collectHolder.collectCheckBox.setChecked(false);
			ActiveSessionHolder.setCurrentId(owner.activity.symptomId);
		}
		else
		{
			ToastUtil.showToast(owner.activity.activity, entity.error);
		}
	}
}
