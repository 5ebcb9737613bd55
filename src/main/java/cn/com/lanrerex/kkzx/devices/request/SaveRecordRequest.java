/*
 * Public task that turns nine strings and a callback into a SaveRecordFetcher and passes both to
 * BackgroundTask.
 */
package cn.com.lanrerex.kkzx.devices.request;

import cn.com.lanrerex.kkzx.base.entity.BaseResult;
import cn.com.lanrerex.kkzx.base.task.BackgroundTask;

public class SaveRecordRequest extends BackgroundTask<Void, BaseResult>{

    private SaveRecordRequest(TaskCallback<BaseResult> taskCallback,
                              Worker<Void, BaseResult> fetcher) {
        super(taskCallback, fetcher);
    }

    /**
     * All nine are plain Strings, so a swapped pair still compiles; the order must match
     * SaveRecordFetcher's constructor.
     */
    public SaveRecordRequest(String hybh, String cybh, String cygx, String shj, String sn, String ajbm, String cpid,
                             String gysbh, String sblx,
                             TaskCallback<BaseResult> taskCallback) {
        this(taskCallback, new SaveRecordFetcher(hybh, cybh, cygx, shj, sn, ajbm, cpid, gysbh, sblx));
    }
}
