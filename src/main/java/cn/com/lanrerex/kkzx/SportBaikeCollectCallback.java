/*
 * Receives the result of a collect request sent by SportBaikeDetailShareListener. A null result
 * shows the network-error toast; otherwise the message in the error field is toasted. On success
 * the collect checkbox is checked and ActiveSessionHolder's current id is set to null.
 */
package cn.com.lanrerex.kkzx;

import cn.com.lanrerex.patient.common.ToastUtil;
import cn.com.lanrerex.patient.entity.SimpleStatusJson;
import cn.com.lanrerex.patient.task.BaikeCollectTask;
import cn.com.lanrerex.patient.util.ActiveSessionHolder;

class SportBaikeCollectCallback implements BaikeCollectTask.OnQueryListener
{
	SportBaikeDetailShareListener owner;

	SportBaikeCollectCallback(SportBaikeDetailShareListener owner)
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
			owner.activity.collectHolder.collectCheckBox.setChecked(true);
			ActiveSessionHolder.setCurrentId(null);
		}
		else
		{
			ToastUtil.showToast(owner.activity, entity.error);
		}
	}
}
