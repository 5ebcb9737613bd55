/*
 * Holds one record entry; when run, it deletes the entry's prescription through
 * ApiClient.deleteCfxx, passing the entry's hyJtcy.patientId and its DACFInfo's CFBH, but only
 * when AppFlavor.isKkol() is true.
 */
package cn.com.lanrerex.patient.util;

import cn.com.lanrerex.patient.entity.ApiResult;
import cn.com.lanrerex.patient.entity.DzdaAdapterEntity;
import cn.com.lanrerex.patient.callback.BackgroundTask;
import cn.com.lanrerex.patient.reflect.DACFInfo;
import cn.com.lanrerex.patient.api.ApiClient;
import cn.com.lanrerex.kkzx.zsglrj.AppFlavor;

/**
 * Background delete, on the server, of the prescription of the entry it was built with.
 */
class PrescriptionFetcher implements BackgroundTask<String, ApiResult> {
    private final DzdaAdapterEntity entry;
    final PrescriptionRecordHandler handler;

    PrescriptionFetcher(PrescriptionRecordHandler outer, DzdaAdapterEntity entry) {
        handler = outer;
        this.entry = entry;
    }

    @Override
    public ApiResult run(String... params) {
        // The params are never read, and entry.data must be a DACFInfo for the cast to succeed.
        ApiResult ret;
        if (AppFlavor.isKkol()) {
            ret = ApiClient.getInstance().deleteCfxx(entry.hyJtcy.patientId, ((DACFInfo) entry.data).getCFBH());
        } else {
            // In the other flavor no request is made, and a new ApiResult(0, "", "") is returned
            // as the task result.
            ret = new ApiResult(0, "", "");
        }
        return ret;
    }
}
