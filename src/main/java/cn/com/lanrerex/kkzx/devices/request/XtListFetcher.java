/*
 * Worker that keeps the query arguments for DeviceWebDao.getXtList and, when run, makes that call
 * and returns its XT_GetListResult unchanged.
 */
package cn.com.lanrerex.kkzx.devices.request;

import cn.com.lanrerex.kkzx.base.task.BackgroundTask;
import cn.com.lanrerex.kkzx.devices.webservice.DeviceWebDao;
import cn.com.lanrerex.kkzx.devices.models.XT_GetListResult;

class XtListFetcher implements BackgroundTask.Worker<Void, XT_GetListResult> {
    private final String hybh;
    private final String cybh;
    private final String cygx;
    private final String sd;
    private final String ed;
    /**
     * index, size and count are not range-checked here and reach getXtList exactly as given, in
     * the order declared.
     */
    private final int index;
    private final int size;
    private final int count;

    /**
     * Five strings then three ints; XtListRequest passes them in this order, so any change must be
     * made in both places.
     */
    XtListFetcher(String hybh, String cybh,String cygx,String sd,String ed,int index,int size,int count) {
        this.hybh = hybh;
        this.cybh = cybh;
        this.cygx = cygx;
        this.sd = sd;
        this.ed = ed;
        this.index = index;
        this.size = size;
        this.count = count;
    }

    @Override
    public XT_GetListResult execute(Void... args) {
        return DeviceWebDao.getXtList(hybh,cybh,cygx,sd,ed,index,size,count);
    }
}
