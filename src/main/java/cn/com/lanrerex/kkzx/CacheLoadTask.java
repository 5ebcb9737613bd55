/*
 * Background task that fetches hospital settings for the activity's appointmentId. It reads
 * AdCache first and calls the API only when nothing is cached under the settings URL.
 */
package cn.com.lanrerex.kkzx;

import cn.com.lanrerex.kkzx.base.util.AdCache;
import cn.com.lanrerex.patient.api.ApiClient;
import cn.com.lanrerex.patient.callback.BackgroundTask;
import cn.com.lanrerex.patient.entity.GetHospitalSettingResult;
import cn.com.lanrerex.patient.util.ServerUrls;

class CacheLoadTask implements BackgroundTask<Void, GetHospitalSettingResult> {

    final InformeDetailActivity activity;

    CacheLoadTask(InformeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public GetHospitalSettingResult run(Void... params) {
        // The cache key is the settings URL built from appointmentId. CacheSaveCallback writes
        // under the same key, so a stored result is found here on the next load.
        GetHospitalSettingResult cache = (GetHospitalSettingResult) AdCache.getInstance(activity.activity)
                .get(ServerUrls.getHospitalSettingUrl(activity.appointmentId));
        // A null cache entry counts as a miss, and only then is the network used. The cast above
        // assumes that whatever is stored under this key is a GetHospitalSettingResult.
        return cache == null ? ApiClient.getInstance().getHospitalSetting(activity.appointmentId) : cache;
    }

}
