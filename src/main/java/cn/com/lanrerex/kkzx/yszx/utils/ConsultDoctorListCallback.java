/*
 * Handles the doctor list request from ConsultRequests.loadConsultDoctorList.
 * DataParser.parseDoctorList returns the list and also fills the two-slot returnMsg array. A
 * status other than "0" is shown as a toast; on success the list and the refresh flag go to
 * ConsultDoctorListActivity.showDoctors.
 */
package cn.com.lanrerex.kkzx.yszx.utils;

import cn.com.lanrerex.kkzx.base.common.ToastUtils;

import cn.com.lanrerex.kkzx.yszx.ConsultDoctorListActivity;
import cn.com.lanrerex.kkzx.yszx.model.DoctorListModel;
import cn.com.lanrerex.kkzx.yszx.parser.DataParser;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.json.JSONException;

class ConsultDoctorListCallback extends com.lidroid.xutils.http.callback.RequestCallBack<String> {
    private final WeakReference activityRef;
    /**
     * True when the five-argument loadConsultDoctorList overload is used; it is passed to
     * showDoctors unchanged.
     */
    private final boolean refresh;

    ConsultDoctorListCallback(WeakReference activityRef, boolean refresh) {
        this.activityRef = activityRef;
        this.refresh = refresh;
    }

    @Override
    public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> responseInfo) {
        ArrayList<DoctorListModel> list = null;
        String[] returnMsg = new String[] { null, null };// [0]为0表示成功，[1]为错误信息
        try {
            list = DataParser.parseDoctorList(responseInfo.result, returnMsg);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        // If the parser throws before it writes the status, slot [0] stays null, so this branch is
        // taken and slot [1] is what gets shown.
        if (returnMsg == null || !"0".equals(returnMsg[0])) {
            ToastUtils.showToast(ReflectHelper.getAppInstance(), returnMsg[1]);
            return;
        }
        // A null list after a "0" status, or an activity that has been collected, drops the
        // response silently.
        if (list == null || activityRef.get() == null) {
            return;
        }
        ((ConsultDoctorListActivity) activityRef.get()).showDoctors(list, refresh);
    }

    @Override
    public void onFailure(com.lidroid.xutils.exception.HttpException exception, String s) {
    }
}
