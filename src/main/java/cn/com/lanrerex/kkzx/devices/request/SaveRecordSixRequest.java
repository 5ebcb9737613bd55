package cn.com.lanrerex.kkzx.devices.request;

import cn.com.lanrerex.kkzx.base.entity.BaseResult;
import cn.com.lanrerex.kkzx.base.task.BackgroundTask;

public class SaveRecordSixRequest extends BackgroundTask<Void, BaseResult>{

    private SaveRecordSixRequest(TaskCallback<BaseResult> taskCallback,
                              Worker<Void, BaseResult> fetcher) {
        super(taskCallback, fetcher);
    }

    /**
     * The six strings go in order to SaveRecordSixFetcher, which sends them to
     * DeviceWebDao.unBindSn rather than a save call.
     */
    public SaveRecordSixRequest(String arg0, String arg1, String arg2, String arg3, String arg4, String arg5,
                             TaskCallback<BaseResult> taskCallback) {
        this(taskCallback, new SaveRecordSixFetcher(arg0, arg1, arg2, arg3, arg4, arg5));
    }
}
