/*
 * Network callbacks for HisAttentionActivity: completion copies the response's user info into the
 * activity's fans list, and a successful load asks the activity to redraw through refreshView; the
 * other callbacks do nothing.
 */
package cn.com.lanrerex.community.user;

import cn.com.lanrerex.community.base.service.BaseRequest;
import cn.com.lanrerex.community.base.service.BaseResponse;
import cn.com.lanrerex.community.base.service.NetListener;
import cn.com.lanrerex.community.user.service.HisAttentionResponse;

class HisAttentionListener implements NetListener {

    final HisAttentionActivity activity;

    HisAttentionListener(HisAttentionActivity activity) {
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
    public void onComplete(String requestUrl, BaseRequest request,
            BaseResponse response) {
        HisAttentionResponse attentionResponse = (HisAttentionResponse) response;
        // Clearing first makes fans hold only the latest response rather than accumulating entries
        // across requests.
        activity.fans.clear();
        // addAll throws a NullPointerException if getUserInfo returns null.
        activity.fans.addAll(attentionResponse.getUserInfo());
    }

    @Override
    public void onCancel() {

    }

}
