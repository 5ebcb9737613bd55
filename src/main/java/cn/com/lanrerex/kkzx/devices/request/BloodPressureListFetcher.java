/*
 * Worker that, when run, passes a stored user id, member id, device string and record list to
 * DeviceWebDao.addOrUpdateXy and returns the BaseResult unchanged.
 */
package cn.com.lanrerex.kkzx.devices.request;

import cn.com.lanrerex.kkzx.base.entity.BaseResult;
import cn.com.lanrerex.kkzx.base.task.BackgroundTask;
import cn.com.lanrerex.kkzx.devices.webservice.DeviceWebDao;

import java.util.List;

class BloodPressureListFetcher implements BackgroundTask.Worker<Void, BaseResult> {
    private final String userid;
    private final String memberid;
    private final String device;
    /**
     * Raw List stored by reference and forwarded as is; BloodPressureListRequest fills it with
     * WLW_SBCL_XY items.
     */
    private final List list;

    BloodPressureListFetcher(String userid,String memberid ,String device, List list) {
        this.userid = userid;
        this.memberid = memberid;
        this.device = device;
        this.list = list;
    }

    @Override
    public BaseResult execute(Void... args) {
        return DeviceWebDao.addOrUpdateXy(userid,memberid,device,list);
    }
}
