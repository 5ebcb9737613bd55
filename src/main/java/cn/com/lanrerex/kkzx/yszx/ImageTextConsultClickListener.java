/*
 * Click handler for the consult button: after the doctor info, login and network checks, doctors
 * with ZXLB "D" or type 1 go to phone consultation confirmation, and all others load consultation
 * categories for a picture-and-text consult.
 */
package cn.com.lanrerex.kkzx.yszx;

import android.view.View;

import cn.com.lanrerex.kkzx.yszx.utils.ConsultHelper;
import cn.com.lanrerex.kkzx.yszx.utils.ReflectHelper;

/**
 * 咨询入口：电话咨询的医生确认后拨打，其他医生选择图文咨询的类别
 */
class ImageTextConsultClickListener implements View.OnClickListener {

	final DoctorInfoActivity activity;

	ImageTextConsultClickListener(DoctorInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.doctorInfo == null || ReflectHelper.isUserNotLogin(activity)
				|| ReflectHelper.isNetworkNotEnable(activity)) {
			return;
		}
		// Either condition selects the phone branch, e.g. ZXLB "T" with type 1 still goes to phone
		// confirmation.
		if ("D".equals(activity.doctorInfo.getZXLB()) || activity.doctorInfo.getType() == 1) {
			ConsultHelper.confirmPhoneConsult(activity, v, activity.doctorInfo.getYSBH(), activity.doctorInfo.getYSLX());
		} else {
			ChooseConsultCategoryActivity.loadCategories(activity, ConsultHelper.getUserId(), activity.doctorInfo.getYSBH(), 200);
		}
	}
}
