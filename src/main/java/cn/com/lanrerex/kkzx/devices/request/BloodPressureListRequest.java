/*
 * Task wrapper that builds a BloodPressureListFetcher from the caller's arguments and hands it,
 * with the callback, to the BackgroundTask constructor.
 */
package cn.com.lanrerex.kkzx.devices.request;

import cn.com.lanrerex.kkzx.base.entity.BaseResult;
import cn.com.lanrerex.kkzx.base.task.BackgroundTask;
import cn.com.lanrerex.kkzx.devices.models.WLW_SBCL_XY;

import java.util.List;

public class BloodPressureListRequest extends BackgroundTask<Void, BaseResult> {

    private BloodPressureListRequest(TaskCallback<BaseResult> taskCallback,
                              Worker<Void, BaseResult> fetcher) {
        super(taskCallback, fetcher);
    }

    /**
     * The typed List<WLW_SBCL_XY> lands in the fetcher's raw List field; argument order stays
     * userid, memberid, device, list.
     */
    public BloodPressureListRequest(String userid,String memberid ,String device, List<WLW_SBCL_XY> list,
                                    TaskCallback<BaseResult> taskCallback) {
        this(taskCallback, new BloodPressureListFetcher(userid,memberid, device, list));
    }
}
