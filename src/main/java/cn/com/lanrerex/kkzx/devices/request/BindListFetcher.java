/*
 * Background worker that, when BackgroundTask runs it, passes its one stored bind code to
 * DeviceWebDao.getHyBindList and returns that result unchanged.
 */
package cn.com.lanrerex.kkzx.devices.request;

import cn.com.lanrerex.kkzx.base.task.BackgroundTask;
import cn.com.lanrerex.kkzx.devices.webservice.DeviceWebDao;
import cn.com.lanrerex.kkzx.devices.models.HY_BindListResult;

class BindListFetcher implements BackgroundTask.Worker<Void, HY_BindListResult> {
    private final String bindCode;

    BindListFetcher(String bindCode) {
        this.bindCode = bindCode;
    }

    @Override
    public HY_BindListResult execute(Void... args) {
        return DeviceWebDao.getHyBindList(bindCode);
    }
}
