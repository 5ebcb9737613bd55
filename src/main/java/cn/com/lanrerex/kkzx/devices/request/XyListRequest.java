package cn.com.lanrerex.kkzx.devices.request;

import cn.com.lanrerex.kkzx.base.task.BackgroundTask;
import cn.com.lanrerex.kkzx.devices.models.XY_GetListResult;

public class XyListRequest extends BackgroundTask<Void, XY_GetListResult> {

    private XyListRequest(TaskCallback<XY_GetListResult> taskCallback,
                          Worker<Void, XY_GetListResult> fetcher) {
        super(taskCallback, fetcher);
    }

    /**
     * Five strings and three ints pass in this order to XyListFetcher and from there to
     * DeviceWebDao.getXyList.
     */
    public XyListRequest(String arg0, String arg1, String arg2, String arg3, String arg4, int arg5, int arg6, int arg7,
                         TaskCallback<XY_GetListResult> taskCallback) {
        this(taskCallback, new XyListFetcher(arg0, arg1, arg2, arg3, arg4, arg5, arg6, arg7));
    }

}
