package cn.com.lanrerex.kkzx.devices.request;

import cn.com.lanrerex.kkzx.base.entity.BaseResult;
import cn.com.lanrerex.kkzx.base.task.BackgroundTask;

public class SaveRecordRequest extends BackgroundTask<Void, BaseResult>{

    private SaveRecordRequest(TaskCallback<BaseResult> taskCallback,
                              Worker<Void, BaseResult> fetcher) {
        super(taskCallback, fetcher);
    }

    /**
     * The nine strings pass unchanged and in this order through SaveRecordFetcher to
     * DeviceWebDao.bindSn, so their order must match that call.
     */
    public SaveRecordRequest(String arg0, String arg1, String arg2, String arg3, String arg4, String arg5, String arg6,
                             String arg7, String arg8,
                             TaskCallback<BaseResult> taskCallback) {
        this(taskCallback, new SaveRecordFetcher(arg0, arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8));
    }
}
