/*
 * Receives the doctor detail request from ConsultRequests.loadDoctorInfo. It parses the body into
 * a DoctorDetailInfoModel and passes it to DoctorInfoNewActivity.showDoctorInfo while the activity
 * still exists.
 */
package cn.com.lanrerex.kkzx.yszx.utils;

import cn.com.lanrerex.kkzx.yszx.DoctorInfoNewActivity;
import cn.com.lanrerex.kkzx.yszx.model.DoctorDetailInfoModel;
import cn.com.lanrerex.kkzx.yszx.parser.DataParser;

import java.lang.ref.WeakReference;

import org.json.JSONException;

class DoctorInfoCallback extends com.lidroid.xutils.http.callback.RequestCallBack<String> {
    private final WeakReference activityRef;

    DoctorInfoCallback(WeakReference activityRef) {
        this.activityRef = activityRef;
    }

    @Override
    public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> responseInfo) {
        try {
            DoctorDetailInfoModel model = DataParser.parseDoctorDetail(responseInfo.result);
            // A JSON error skips the update and a failed request is ignored, so the activity keeps
            // whatever it showed before.
            if (activityRef.get() != null) {
                ((DoctorInfoNewActivity) activityRef.get()).showDoctorInfo(model);
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
    }

    @Override
    public void onFailure(com.lidroid.xutils.exception.HttpException exception, String s) {
    }
}
