/*
 * Builds the set of push tags and then always hands it to SyncManager.setPushTags. The request
 * step adds the saved hospital entries to the caller's set and queries the hospital code for key.
 * On success the QYBH code is added as well, while on error only the saved entries are pushed.
 */
package cn.com.lanrerex.patient.util;

import android.content.Context;
import android.text.TextUtils;

import cn.com.lanrerex.patient.api.ApiClient;
import cn.com.lanrerex.patient.base.BaseActivity;
import cn.com.lanrerex.patient.reflect.ReturnResult;
import cn.com.lanrerex.patient.task.ReturnResultTask;

import org.json.JSONObject;

import java.util.HashSet;

// 收集推送标签：已保存的通知医院以及查询到的QYBH编号
class HospitalCodesLoader extends ReturnResultTask {

       private final Context context;
       private final HashSet hospitalCodes;
       private final String key;

       HospitalCodesLoader(final Context context, final HashSet hospitalCodes, final String key) {
        this.context = context;
        this.hospitalCodes = hospitalCodes;
        this.key = key;
    }

    @Override
    protected void onError(int type, String returnMsg) {
        // The set already holds the saved hospitals from doRequest, so those tags are still pushed
        // when the query fails.
        SyncManager.setPushTags(context, hospitalCodes);
    }

    @Override
    protected void onSuccess(ReturnResult result) {
        final JSONObject hospital = getFirstObject(result);
        final String hospitalCode = hospital.optString("QYBH");

        if (!TextUtils.isEmpty(hospitalCode)) { // 编号不为空时加入标签集合
            // Example: code "123" becomes the tag "QYBH_123".
            hospitalCodes.add("QYBH" + '_' + hospitalCode);
        }

        SyncManager.setPushTags(context, hospitalCodes);
    }

   // 先读取已保存的医院标签，再发起查询请求
    @Override
    protected ReturnResult doRequest() {
        final String to = BaseActivity.getUserPreferences(context).getString("InformeHospitals", "");

        if (!TextUtils.isEmpty(to)) {
            // Example: a saved value of "A,B" adds the tags "A" and "B". The set drops any
            // repeats.
            for (String informHospital : to.split(",")) {
                hospitalCodes.add(informHospital);
            }
        }

        return ApiClient.getInstance().queryHospitalCode(key);
    }
}
