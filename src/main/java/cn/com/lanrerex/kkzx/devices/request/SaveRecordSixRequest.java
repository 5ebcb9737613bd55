/*
 * Public task that wraps six strings in a SaveRecordSixFetcher and passes it with the callback to
 * BackgroundTask.
 */
package cn.com.lanrerex.kkzx.devices.request;

import cn.com.lanrerex.kkzx.base.entity.BaseResult;
import cn.com.lanrerex.kkzx.base.task.BackgroundTask;

public class SaveRecordSixRequest extends BackgroundTask<Void, BaseResult>{

    private SaveRecordSixRequest(TaskCallback<BaseResult> taskCallback,
                              Worker<Void, BaseResult> fetcher) {
        super(taskCallback, fetcher);
    }

    /**
     * Parameter order hybh, cybh, sn, ajbm, gysbh, cpid must stay in step with
     * SaveRecordSixFetcher.
     */
    public SaveRecordSixRequest(String hybh, String cybh, String sn, String ajbm, String gysbh, String cpid,
                             TaskCallback<BaseResult> taskCallback) {
        this(taskCallback, new SaveRecordSixFetcher(hybh, cybh, sn, ajbm, gysbh, cpid));
    }
}
