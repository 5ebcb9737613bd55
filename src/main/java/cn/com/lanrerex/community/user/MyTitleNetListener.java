/*
 * Connects the user's topic request to MyTitleActivity: onComplete stores the GetTopicResponse on
 * the activity's service, and the load outcome updates the pull-to-refresh list. Prepare, loading
 * and cancel are no-ops.
 */
package cn.com.lanrerex.community.user;

import cn.com.lanrerex.community.base.service.BaseRequest;
import cn.com.lanrerex.community.base.service.BaseResponse;
import cn.com.lanrerex.community.base.service.NetListener;
import cn.com.lanrerex.community.topic.service.GetTopicResponse;

class MyTitleNetListener implements NetListener {
    final MyTitleActivity activity;

    MyTitleNetListener(MyTitleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepare() {

    }

    @Override
    public void onLoading() {

    }

    /**
     * refreshLayout.onRefreshComplete() is called on both success and failure, but only success redraws the list.
     */
    @Override
    public void onLoadSuccess(BaseResponse response) {
        activity.refreshLayout.onRefreshComplete();
        activity.refreshView();
    }

    @Override
    public void onFailed(Exception e, BaseResponse response) {
        // Without this call the pull-to-refresh header stays in its refreshing state after an
        // error; the list itself is not redrawn.
        activity.refreshLayout.onRefreshComplete();
    }

    @Override
    public void onComplete(String sourceContent, BaseRequest request,
                           BaseResponse response) {
        // The cast expects a GetTopicResponse; any other response type throws ClassCastException.
        GetTopicResponse topicResponse = (GetTopicResponse) response;
        activity.service.setResponse(topicResponse);
    }

    @Override
    public void onCancel() {

    }

}
