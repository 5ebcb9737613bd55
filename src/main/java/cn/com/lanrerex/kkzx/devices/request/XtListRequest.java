/*
 * Public task that builds an XtListFetcher from the eight query arguments and hands it, with the
 * callback, to BackgroundTask.
 */
package cn.com.lanrerex.kkzx.devices.request;

import cn.com.lanrerex.kkzx.base.task.BackgroundTask;
import cn.com.lanrerex.kkzx.devices.models.XT_GetListResult;

public class XtListRequest extends BackgroundTask<Void, XT_GetListResult>{

    private XtListRequest(TaskCallback<XT_GetListResult> taskCallback,
                              Worker<Void, XT_GetListResult> fetcher) {
        super(taskCallback, fetcher);
    }

    /**
     * Arguments go to the fetcher unchanged and in the same order; none are validated here.
     */
    public XtListRequest(String hybh, String cybh,String cygx,String sd,String ed,int index,int size,int count,
                             TaskCallback<XT_GetListResult> taskCallback) {
        this(taskCallback, new XtListFetcher(hybh, cybh, cygx, sd, ed, index, size, count));
    }

}
