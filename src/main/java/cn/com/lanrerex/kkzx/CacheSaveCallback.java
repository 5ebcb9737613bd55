/*
 * Callback for the hospital-settings load. isValid writes every non-null result into AdCache under
 * the appointment's settings URL. onFinish shows the organization tab in the title bar when the
 * settings enable it.
 */
package cn.com.lanrerex.kkzx;

import android.text.TextUtils;

import cn.com.lanrerex.kkzx.base.util.AdCache;
import cn.com.lanrerex.patient.callback.TaskCallback;
import cn.com.lanrerex.patient.entity.GetHospitalSettingResult;
import cn.com.lanrerex.patient.enumclass.YN;
import cn.com.lanrerex.patient.util.ServerUrls;

/**
 * 缓存存储监听
 */
class CacheSaveCallback implements TaskCallback<GetHospitalSettingResult> {

    final InformeDetailActivity activity;

    CacheSaveCallback(InformeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {

    }

    @Override
    public boolean isValid(GetHospitalSettingResult result) {
        boolean isCacheAble = false;
        // A null result is neither cached nor reported valid, so false is returned.
        if (result != null) {
            // Results with a nonzero status code are cached too, with 300 as the third put
            // argument, but they are reported as not valid. Only status code 0 yields true.
            if (result.status.code != 0) {
                AdCache.getInstance(activity.activity).put(
                        ServerUrls.getHospitalSettingUrl(activity.appointmentId),
                        result, 300);
            } else {
                AdCache.getInstance(activity.activity).put(
                        ServerUrls.getHospitalSettingUrl(activity.appointmentId),
                        result, 300);
                isCacheAble = true;
            }
        }
        return isCacheAble;
    }

    @Override
    public void onFinish(GetHospitalSettingResult info) {
        // The title bar is set up only when sfktTjtc equals the name of YN.Y and jgTjtcUrl is
        // non-empty. For example, a Y flag with a blank URL leaves the title bar unchanged.
        if (YN.Y.name().equals(info.sfktTjtc) && !TextUtils.isEmpty(info.jgTjtcUrl)) {
            activity.setupTitleBar(info);
        }
    }

}
