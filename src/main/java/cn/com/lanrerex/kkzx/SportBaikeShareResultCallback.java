/*
 * Handles the ShareLinkTask result for a sport item. Null shows a network error. A success without
 * a url, or a failure without a message, toasts the weak-network string, while a failure with a
 * message toasts that message. A url leads to sharing the item name with a fixed logo and title.
 */
package cn.com.lanrerex.kkzx;

import android.text.TextUtils;

import cn.com.lanrerex.patient.common.ToastUtil;
import cn.com.lanrerex.patient.entity.StatusJsonWithUrl;
import cn.com.lanrerex.patient.task.ShareLinkTask;

import com.lanrerex.kkol.R;

class SportBaikeShareResultCallback implements ShareLinkTask.ShareLinkCallback
{
	final SportBaikeDetailShareListener owner;

	SportBaikeShareResultCallback(SportBaikeDetailShareListener owner)
	{
		this.owner = owner;
	}

	@Override
	public void onResult(StatusJsonWithUrl entity)
	{
		if (entity == null)
		{
			ToastUtil.showNetworkError(owner.activity);
		}
		else if (entity.success)
		{
			if (TextUtils.isEmpty(entity.url))
			{
				ToastUtil.showToast(owner.activity.app, owner.activity.getString(R.string.weak_network));
			}
			else
			{
				// The result must be stored first, because the url passed to share is read back
				// from the activity's entity.
				owner.activity.entity = entity;
				owner.activity.share(owner.activity.ydmc, "http://download.example/apk/logo.png",
					"运动百科分享", owner.activity.entity.url);
			}
		}
		else
		{
			ToastUtil.showToast(owner.activity.app, TextUtils.isEmpty(entity.error) ?
				owner.activity.getString(R.string.weak_network) : entity.error);
		}
	}
}
