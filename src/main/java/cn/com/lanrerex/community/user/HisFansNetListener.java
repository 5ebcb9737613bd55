/*
 * Handles the fans request for HisFansActivity: onComplete hands the typed response to the
 * activity's service, and onLoadSuccess asks the activity to redraw. Prepare, loading, failure and
 * cancel do nothing, so a failed request leaves the current list as it was.
 */
package cn.com.lanrerex.community.user;

import cn.com.lanrerex.community.base.service.BaseRequest;
import cn.com.lanrerex.community.base.service.BaseResponse;
import cn.com.lanrerex.community.base.service.NetListener;
import cn.com.lanrerex.community.user.service.HisFansResponse;

class HisFansNetListener implements NetListener {
    final HisFansActivity activity;

    HisFansNetListener(HisFansActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepare() {

    }

    @Override
    public void onLoading() {

    }

    @Override
    public void onLoadSuccess(BaseResponse response) {
        activity.refreshView();
    }

    @Override
    public void onFailed(Exception e, BaseResponse response) {

    }

    @Override
    public void onComplete(String sourceContent, BaseRequest request,
                           BaseResponse response) {
        // The cast expects a HisFansResponse; any other response type throws ClassCastException
        // here.
        HisFansResponse fansResponse = (HisFansResponse) response;
        activity.service.setResponse(fansResponse);
    }

    @Override
    public void onCancel() {

    }

}
