package cn.com.lanrerex.kkzx.devices.request;

import cn.com.lanrerex.kkzx.base.entity.BaseResult;
import cn.com.lanrerex.kkzx.base.task.BackgroundTask;
import cn.com.lanrerex.kkzx.devices.webservice.DeviceWebDao;

/**
 * Holds the nine values from construction until execute; nothing is checked or converted on the
 * way.
 */
class SaveRecordFetcher implements BackgroundTask.Worker<Void, BaseResult> {
    private final String arg0;
    private final String arg1;
    private final String arg2;
    private final String arg3;
    private final String arg4;
    private final String arg5;
    private final String arg6;
    private final String arg7;
    private final String arg8;

    SaveRecordFetcher(String arg0, String arg1, String arg2, String arg3, String arg4, String
            arg5, String arg6, String arg7, String arg8) {
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
        this.arg5 = arg5;
        this.arg6 = arg6;
        this.arg7 = arg7;
        this.arg8 = arg8;
    }

    @Override
    public BaseResult execute(Void... args) {
        // Positional call: arg0 to arg8 reach bindSn in constructor order, and the varargs given
        // to execute are ignored.
        return DeviceWebDao.bindSn(arg0,arg1,arg2,arg3,arg4,arg5,arg6,arg7,arg8);
    }
}
