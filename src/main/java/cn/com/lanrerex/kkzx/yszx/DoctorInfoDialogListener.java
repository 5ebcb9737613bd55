/*
 * Reacts to the phone-info popup on the doctor detail screen. Confirm only closes the service
 * popup. Cancel either warns that the doctor is outside service hours or places a phone consult.
 */
package cn.com.lanrerex.kkzx.yszx;

import android.text.TextUtils;
import android.view.View;

import cn.com.lanrerex.kkzx.base.common.ToastUtils;
import cn.com.lanrerex.kkzx.yszx.utils.ConsultHelper;
import cn.com.lanrerex.kkzx.yszx.widgets.PhoneInfoPopup;

class DoctorInfoDialogListener implements PhoneInfoPopup.PhoneInfoListener {

    final DoctorInfoNewActivity activity;

    DoctorInfoDialogListener(final DoctorInfoNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.servicePopup.dismiss();
    }

    @Override
    public void onCancel(View view) {
        // Only a SFDHZXFWSJ of exactly "N" blocks the call and leaves the popup open; any other
        // value, null included, goes ahead.
        if ("N".equals(activity.detailModel.getSFDHZXFWSJ())) {
            ToastUtils.showLongToast(activity.context, "超出服务时间");
        } else {
            // Doctor number and doctor type each prefer the list model and fall back to the detail
            // model when the list value is empty.
            ConsultHelper.dialPhoneConsult(activity, view,
                    TextUtils.isEmpty(activity.doctorListModel.getYSBH()) ? activity.detailModel.getYSBH()
                            : activity.doctorListModel.getYSBH(), TextUtils.isEmpty(activity.doctorListModel.getYSLX()) ? activity.detailModel.getYSLX()
                            : activity.doctorListModel.getYSLX());
            activity.servicePopup.dismiss();
        }
    }
}
