/*
 * Holds one record entry; when run, it asks the shared ApiClient for scJyd with the entry's
 * hyJtcy.patientId and its DAJYDInfo's JYH and YYBH, and returns the ApiResult unchanged.
 */
package cn.com.lanrerex.patient.util;

import cn.com.lanrerex.patient.entity.ApiResult;
import cn.com.lanrerex.patient.entity.DzdaAdapterEntity;
import cn.com.lanrerex.patient.callback.BackgroundTask;
import cn.com.lanrerex.patient.reflect.DAJYDInfo;
import cn.com.lanrerex.patient.api.ApiClient;

/**
 * Background delete, on the server, of the lab report of the entry it was built with.
 */
class LabReportFetcher implements BackgroundTask<String, ApiResult> {
    private final DzdaAdapterEntity entry;
    final LabReportRecordHandler handler;

    LabReportFetcher(LabReportRecordHandler outer, DzdaAdapterEntity entry) {
        handler = outer;
        this.entry = entry;
    }

    @Override
    public ApiResult run(String... params) {
        // The params are never read, and entry.data must be a DAJYDInfo or the casts throw.
        return ApiClient.getInstance().scJyd(entry.hyJtcy.patientId, ((DAJYDInfo) entry.data).getJYH(), ((DAJYDInfo) entry.data).getYYBH());
    }
}
