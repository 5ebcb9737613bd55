/*
 * Click handler for the call button on a doctor page: it does nothing until doctor info is loaded
 * or while the user is not logged in; otherwise ConsultHelper confirms a phone consultation using
 * the doctor's YSBH and YSLX.
 */
package cn.com.lanrerex.kkzx.yszx;

import android.view.View;

import cn.com.lanrerex.kkzx.yszx.utils.ConsultHelper;
import cn.com.lanrerex.kkzx.yszx.utils.ReflectHelper;

/**
 * 打电话：确认后为当前用户向医生发起电话咨询
 */
class CallClickListener implements View.OnClickListener {

	final DoctorInfoActivity activity;

	CallClickListener(DoctorInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.doctorInfo == null || ReflectHelper.isUserNotLogin(activity)) {
			return;
		}
		ConsultHelper.confirmPhoneConsult(activity, v, activity.doctorInfo.getYSBH(), activity.doctorInfo.getYSLX());
	}
}
