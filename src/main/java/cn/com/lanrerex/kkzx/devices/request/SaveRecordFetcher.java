/*
 * Worker that holds nine strings given at construction and, when run, passes them to
 * DeviceWebDao.bindSn, returning its BaseResult.
 */
package cn.com.lanrerex.kkzx.devices.request;

import cn.com.lanrerex.kkzx.base.entity.BaseResult;
import cn.com.lanrerex.kkzx.base.task.BackgroundTask;
import cn.com.lanrerex.kkzx.devices.webservice.DeviceWebDao;

class SaveRecordFetcher implements BackgroundTask.Worker<Void, BaseResult> {
    private final String hybh;
    private final String cybh;
    private final String cygx;
    private final String shj;
    private final String sn;
    private final String ajbm;
    private final String cpid;
    private final String gysbh;
    private final String sblx;

    /**
     * Stores every argument as given, with no null or format checks; SaveRecordRequest passes them
     * in this same order, so reordering parameters here must be matched there and in the bindSn
     * call.
     */
    SaveRecordFetcher(String hybh, String cybh, String cygx, String shj, String sn, String
            ajbm, String cpid, String gysbh, String sblx) {
        this.hybh = hybh;
        this.cybh = cybh;
        this.cygx = cygx;
        this.shj = shj;
        this.sn = sn;
        this.ajbm = ajbm;
        this.cpid = cpid;
        this.gysbh = gysbh;
        this.sblx = sblx;
    }

    @Override
    public BaseResult execute(Void... args) {
        // Positional call: hybh to sblx reach bindSn in constructor order, and the varargs given
        // to execute are ignored.
        return DeviceWebDao.bindSn(hybh,cybh,cygx,shj,sn,ajbm,cpid,gysbh,sblx);
    }
}
