package cn.com.lanrerex.kkzx.devices.request;

import cn.com.lanrerex.kkzx.base.entity.BaseResult;
import cn.com.lanrerex.kkzx.base.task.BackgroundTask;
import cn.com.lanrerex.kkzx.devices.webservice.DeviceWebDao;

class SaveRecordSixFetcher implements BackgroundTask.Worker<Void, BaseResult> {
    private final String arg0;
    private final String arg1;
    private final String arg2;
    private final String arg3;
    private final String arg4;
    private final String arg5;

    SaveRecordSixFetcher(String arg0, String arg1, String arg2, String arg3, String arg4, String
            arg5) {
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
        this.arg5 = arg5;
    }

    @Override
    public BaseResult execute(Void... args) {
        // Calls unBindSn with arg0 to arg5 exactly as the constructor received them; the execute
        // arguments are not used.
        return DeviceWebDao.unBindSn(arg0,arg1,arg2,arg3,arg4,arg5);
    }
}
