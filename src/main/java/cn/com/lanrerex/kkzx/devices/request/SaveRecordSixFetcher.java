/*
 * Worker that keeps six strings and, when run, calls DeviceWebDao.unBindSn with them, returning
 * the BaseResult.
 */
package cn.com.lanrerex.kkzx.devices.request;

import cn.com.lanrerex.kkzx.base.entity.BaseResult;
import cn.com.lanrerex.kkzx.base.task.BackgroundTask;
import cn.com.lanrerex.kkzx.devices.webservice.DeviceWebDao;

class SaveRecordSixFetcher implements BackgroundTask.Worker<Void, BaseResult> {
    private final String hybh;
    private final String cybh;
    private final String sn;
    private final String ajbm;
    private final String gysbh;
    private final String cpid;

    /**
     * Here gysbh comes before cpid, the reverse of SaveRecordFetcher's order; every argument is a
     * String, so a mix-up compiles without warning. Values are stored unchecked.
     */
    SaveRecordSixFetcher(String hybh, String cybh, String sn, String ajbm, String gysbh, String
            cpid) {
        this.hybh = hybh;
        this.cybh = cybh;
        this.sn = sn;
        this.ajbm = ajbm;
        this.gysbh = gysbh;
        this.cpid = cpid;
    }

    @Override
    public BaseResult execute(Void... args) {
        // Calls unBindSn with hybh to cpid exactly as the constructor received them; the execute
        // arguments are not used.
        return DeviceWebDao.unBindSn(hybh,cybh,sn,ajbm,gysbh,cpid);
    }
}
