/*
 * Public task that builds an XyListFetcher from the eight query arguments and hands it, with the
 * callback, to BackgroundTask.
 */
package cn.com.lanrerex.kkzx.devices.request;

import cn.com.lanrerex.kkzx.base.task.BackgroundTask;
import cn.com.lanrerex.kkzx.devices.models.XY_GetListResult;

public class XyListRequest extends BackgroundTask<Void, XY_GetListResult> {

    private XyListRequest(TaskCallback<XY_GetListResult> taskCallback,
                          Worker<Void, XY_GetListResult> fetcher) {
        super(taskCallback, fetcher);
    }

    /**
     * Arguments go to the fetcher unchanged and in the same order; none are validated here.
     */
    public XyListRequest(String hybh, String cybh, String cygx, String sd, String ed, int index, int size, int count,
                         TaskCallback<XY_GetListResult> taskCallback) {
        this(taskCallback, new XyListFetcher(hybh, cybh, cygx, sd, ed, index, size, count));
    }

}
