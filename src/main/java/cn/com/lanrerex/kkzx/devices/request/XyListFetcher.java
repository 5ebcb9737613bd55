package cn.com.lanrerex.kkzx.devices.request;

import cn.com.lanrerex.kkzx.base.task.BackgroundTask;
import cn.com.lanrerex.kkzx.devices.webservice.DeviceWebDao;
import cn.com.lanrerex.kkzx.devices.models.XY_GetListResult;

/**
 * All eight values are fixed at construction, so every execute call repeats the same getXyList
 * query, and the ints cannot be null.
 */
class XyListFetcher implements BackgroundTask.Worker<Void, XY_GetListResult> {
    private final String arg0;
    private final String arg1;
    private final String arg2;
    private final String arg3;
    private final String arg4;
    private final int arg5;
    private final int arg6;
    private final int arg7;

    XyListFetcher(String arg0, String arg1, String arg2, String arg3, String arg4, int arg5, int arg6,
            int arg7) {
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
        this.arg5 = arg5;
        this.arg6 = arg6;
        this.arg7 = arg7;
    }

    @Override
    public XY_GetListResult execute(Void... args) {
        return DeviceWebDao.getXyList(arg0,arg1,arg2,arg3,arg4,arg5,arg6,arg7);
    }
}
