/*
 * Click handler for the follow button on a doctor page. After checking doctor info, login and
 * network, it builds the attention request URL from the doctor's YSBH, the user id and the current
 * follow flag. It then passes the URL, the view and the doctor to ChatApi.markConsultProcessing.
 */
package cn.com.lanrerex.kkzx.yszx;

import android.view.View;

import cn.com.lanrerex.kkzx.yszx.parser.RequestHelper;
import cn.com.lanrerex.kkzx.yszx.utils.ChatApi;
import cn.com.lanrerex.kkzx.yszx.utils.ConsultHelper;
import cn.com.lanrerex.kkzx.yszx.utils.ReflectHelper;

/**
 * 收藏/取消收藏医生：把当前关注状态发给服务器，由服务器切换，按钮文字随结果改变
 */
class FavouriteClickListener implements View.OnClickListener {

	final DoctorInfoActivity activity;

	FavouriteClickListener(DoctorInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.doctorInfo == null || ReflectHelper.isUserNotLogin(activity)
				|| ReflectHelper.isNetworkNotEnable(activity)) {
			return;
		}
		// The flag is normalized: exactly "0" stays "0", and anything else, including the empty
		// default, is sent as "1".
		String isGZ = "0".equals(activity.doctorInfo.getIsGZ()) ? "0" : "1";
		try {
			String url = RequestHelper.buildAttentionUrl(activity.doctorInfo.getYSBH(), ConsultHelper.getUserId(), isGZ);
			ChatApi.markConsultProcessing(v, isGZ, isGZ, activity.doctorInfo, url);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
