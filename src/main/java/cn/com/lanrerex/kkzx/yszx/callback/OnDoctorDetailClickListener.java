package cn.com.lanrerex.kkzx.yszx.callback;

import android.app.Activity;
import android.view.View;

import cn.com.lanrerex.kkzx.yszx.model.DoctorDetailInfoModel;

/**
 * The doctor detail model is passed along with buttonName and message as plain strings.
 */
public interface OnDoctorDetailClickListener {

    /**
     * 接口回调
     * 
     * @param activity
     * @param view
     * @param buttonName
     * @param message
     * @param docDetailInfoModel
     */
    void onDoctorDetailAction(Activity activity, View view, String buttonName, String message, DoctorDetailInfoModel docDetailInfoModel);

}
