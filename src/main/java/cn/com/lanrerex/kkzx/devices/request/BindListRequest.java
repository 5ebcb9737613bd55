/*
 * Public task that pairs a caller's callback with a BindListFetcher, so callers supply only one
 * string and a callback.
 */
package cn.com.lanrerex.kkzx.devices.request;

import cn.com.lanrerex.kkzx.base.task.BackgroundTask;
import cn.com.lanrerex.kkzx.devices.models.HY_BindListResult;

public class BindListRequest extends BackgroundTask<Void, HY_BindListResult> {

    private BindListRequest(TaskCallback<HY_BindListResult> taskCallback,
                            Worker<Void, HY_BindListResult> fetcher) {
        super(taskCallback, fetcher);
    }

    /**
     * The userId argument becomes the fetcher's bindCode as is; no lookup or conversion happens
     * here.
     */
    public BindListRequest(String userId,
                           TaskCallback<HY_BindListResult> taskCallback) {
        this(taskCallback, new BindListFetcher(userId));
    }
}
