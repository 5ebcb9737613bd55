/*
 * Network callbacks for SuperManHomeActivity: completion stores the typed response on the
 * activity's service, and a successful load calls refreshList; prepare, loading, failure and
 * cancel are ignored.
 */
package cn.com.lanrerex.community.user;

import cn.com.lanrerex.community.base.service.BaseRequest;
import cn.com.lanrerex.community.base.service.BaseResponse;
import cn.com.lanrerex.community.base.service.NetListener;
import cn.com.lanrerex.community.user.service.SuperManResponse;

class SuperManLoadListener implements NetListener {

    final SuperManHomeActivity activity;

    SuperManLoadListener(final SuperManHomeActivity activity) {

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


        // No data is read from the response here.
        activity.refreshList();
    }

    @Override
    public void onFailed(Exception e, BaseResponse response) {

    }

    @Override
    public void onComplete(String requestUrl, BaseRequest request,
            BaseResponse response) {

        // The cast throws ClassCastException unless the request was answered with a
        // SuperManResponse.
        SuperManResponse superManResponse = (SuperManResponse) response;

        activity.service.setResponse(superManResponse);

    }

    @Override
    public void onCancel() {

    }
}
