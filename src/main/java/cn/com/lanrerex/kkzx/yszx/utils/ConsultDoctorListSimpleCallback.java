/*
 * Handles the request from ConsultRequests.loadConsultDoctorListAll. It parses the doctor list the
 * same way as ConsultDoctorListCallback, but adds the result through appendDoctors and shows
 * nothing on an error status or a failed request.
 */
package cn.com.lanrerex.kkzx.yszx.utils;

import cn.com.lanrerex.kkzx.yszx.ConsultDoctorListActivity;
import cn.com.lanrerex.kkzx.yszx.model.DoctorListModel;
import cn.com.lanrerex.kkzx.yszx.parser.DataParser;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.json.JSONException;

class ConsultDoctorListSimpleCallback extends com.lidroid.xutils.http.callback.RequestCallBack<String> {
    private final WeakReference activityRef;

    ConsultDoctorListSimpleCallback(WeakReference activityRef) {
        this.activityRef = activityRef;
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
        // No toast here: an error status, or a parse error that left slot [0] null, simply drops
        // the response.
        if (!"0".equals(returnMsg[0]))
            return;
        if (list == null || activityRef.get() == null) {
            return;
        }
        ((ConsultDoctorListActivity) activityRef.get()).appendDoctors(list);
    }

    @Override
    public void onFailure(com.lidroid.xutils.exception.HttpException exception, String s) {
    }
}
