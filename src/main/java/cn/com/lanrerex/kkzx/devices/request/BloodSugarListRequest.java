/*
 * Task wrapper that builds a BloodSugarListFetcher from the caller's arguments and hands it, with
 * the callback, to the BackgroundTask constructor.
 */
package cn.com.lanrerex.kkzx.devices.request;

import cn.com.lanrerex.kkzx.base.entity.BaseResult;
import cn.com.lanrerex.kkzx.base.task.BackgroundTask;
import cn.com.lanrerex.kkzx.devices.models.WLW_SBCL_XT;

import java.util.List;

public class BloodSugarListRequest extends BackgroundTask<Void, BaseResult> {

    private BloodSugarListRequest(TaskCallback<BaseResult> taskCallback,
                              Worker<Void, BaseResult> fetcher) {
        super(taskCallback, fetcher);
    }

    /**
     * The typed List<WLW_SBCL_XT> lands in the fetcher's raw List field in userid, memberid,
     * device, list order.
     */
    public BloodSugarListRequest(String userid,String memberid ,String device, List<WLW_SBCL_XT> list,
                      TaskCallback<BaseResult> taskCallback) {
        this(taskCallback, new BloodSugarListFetcher(userid,memberid, device, list));
    }
}
