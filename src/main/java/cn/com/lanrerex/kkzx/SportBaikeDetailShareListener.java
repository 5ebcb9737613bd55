/*
 * Handles the share and collect buttons on the sport detail bar. Share clears any earlier share
 * result and asks ShareLinkTask for a link, which SportBaikeShareResultCallback handles. Collect
 * needs a logged-in member and sends a BaikeCollectTask whose callback sets the checkbox on
 * success.
 */
package cn.com.lanrerex.kkzx;

import android.content.Intent;
import android.view.View;

import cn.com.lanrerex.patient.common.PatientApplication;
import cn.com.lanrerex.patient.enumclass.BAIKE_INFO_FXLB;
import cn.com.lanrerex.patient.enumclass.BaikeCollectInfoLB;
import cn.com.lanrerex.patient.enumclass.BaikeIsCollectStutas;
import cn.com.lanrerex.patient.task.BaikeCollectTask;
import cn.com.lanrerex.patient.task.ShareLinkTask;
import cn.com.lanrerex.patient.util.ShareCollectBar;

class SportBaikeDetailShareListener implements ShareCollectBar.ShareCollectListener
{
	SportBaikeDetailActivity activity;

	SportBaikeDetailShareListener(SportBaikeDetailActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onShareClicked(View v)
	{
		activity.entity = null;
		String userId = PatientApplication.getTelephonyDeviceId();
		// The device id from PatientApplication is passed as the user id, together with the item's
		// ydbh and the Sport share type.
		new ShareLinkTask(activity, userId, activity.ydbh, "", BAIKE_INFO_FXLB.Sport, new cn.com.lanrerex.kkzx.SportBaikeShareResultCallback(this)).execute();
	}

	@Override
	public void onCollectClicked(View v)
	{
		// The checkbox is flipped before anything else, and without a current member the login
		// screen opens instead of a request. Otherwise, an unchecked box after the flip sends a
		// collect request and a checked box sends an uncollect request.
		activity.collectHolder.collectCheckBox.setChecked(!activity.collectHolder.collectCheckBox.isChecked());
		if (activity.app.getCurrentMember() == null)
		{
			activity.startActivity(new Intent(activity, UserLoginActivity.class));
		}
		else
		{
			// 收藏、取消收藏
			if (!activity.collectHolder.collectCheckBox.isChecked())
			{
				new BaikeCollectTask(activity, activity.ydbh, BaikeCollectInfoLB.sport, BaikeIsCollectStutas.collect, new cn.com.lanrerex.kkzx.SportBaikeCollectCallback(this)).execute();
			}
			else
			{
				new BaikeCollectTask(activity, activity.ydbh, BaikeCollectInfoLB.sport, BaikeIsCollectStutas.uncollect, new cn.com.lanrerex.kkzx.SportBaikeUncollectCallback(this)).execute();
			}
		}
	}
}
