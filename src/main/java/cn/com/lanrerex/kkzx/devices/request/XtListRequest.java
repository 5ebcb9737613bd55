package cn.com.lanrerex.kkzx.devices.request;

import cn.com.lanrerex.kkzx.base.task.BackgroundTask;
import cn.com.lanrerex.kkzx.devices.models.XT_GetListResult;

public class XtListRequest extends BackgroundTask<Void, XT_GetListResult>{

    private XtListRequest(TaskCallback<XT_GetListResult> taskCallback,
                              Worker<Void, XT_GetListResult> fetcher) {
        super(taskCallback, fetcher);
    }

    /**
     * Five strings and three ints pass in this order to XtListFetcher and from there to
     * DeviceWebDao.getXtList.
     */
    public XtListRequest(String arg0, String arg1,String arg2,String arg3,String arg4,int arg5,int arg6,int arg7,
                             TaskCallback<XT_GetListResult> taskCallback) {
        this(taskCallback, new XtListFetcher(arg0, arg1, arg2, arg3, arg4, arg5, arg6, arg7));
    }

}
