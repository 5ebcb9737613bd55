/*
 * Receives the result of an uncollect request for a sport item. Null shows the network-error
 * toast; otherwise the error-field message is toasted. On success the collect checkbox is cleared
 * and the activity's ydbh becomes ActiveSessionHolder's current id.
 */
package cn.com.lanrerex.kkzx;

import cn.com.lanrerex.patient.common.ToastUtil;
import cn.com.lanrerex.patient.entity.SimpleStatusJson;
import cn.com.lanrerex.patient.util.ActiveSessionHolder;

class SportBaikeUncollectCallback implements cn.com.lanrerex.patient.task.BaikeCollectTask.OnQueryListener
{
	final SportBaikeDetailShareListener owner;

	SportBaikeUncollectCallback(SportBaikeDetailShareListener owner)
	{
		this.owner = owner;
	}

	@Override
	public void onResult(SimpleStatusJson entity)
	{
		if (entity == null)
		{
			ToastUtil.showNetworkError(owner.activity);
		}
		else if (entity.success)
		{
			ToastUtil.showToast(owner.activity, entity.error);
			owner.activity.collectHolder.collectCheckBox.setChecked(false);
			ActiveSessionHolder.setCurrentId(owner.activity.ydbh);
		}
		else
		{
			ToastUtil.showToast(owner.activity, entity.error);
		}
	}
}
