/*
 * Handles the recommended-circles request for CircleFragment. onComplete stores the
 * RecommonCircleResponse on recommonCircleService and sends what 1 to fragment.uiHandler. The
 * other callbacks only end the pull-to-refresh, and failures are also logged.
 */
package cn.com.lanrerex.community.main;

import android.util.Log;

import cn.com.lanrerex.community.base.service.BaseRequest;
import cn.com.lanrerex.community.base.service.BaseResponse;
import cn.com.lanrerex.community.base.service.NetListener;
import cn.com.lanrerex.community.quanzi.service.RecommonCircleResponse;

/**
 * 推荐圈子 - 圈子加载监听类
 */
class RecommendCircleLoadListener implements NetListener {

    final CircleFragment fragment;

    RecommendCircleLoadListener(CircleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPrepare() {

    }

    @Override
    public void onLoading() {

    }

    /**
     * Success, failure and cancel all call homeScrollView.onRefreshComplete(). onComplete does not.
     */
    @Override
    public void onLoadSuccess(BaseResponse response) {
        fragment.homeScrollView.onRefreshComplete();
    }

    @Override
    public void onComplete(String tag, BaseRequest request, BaseResponse response) {
        RecommonCircleResponse recommonCircleResponse = (RecommonCircleResponse) response;
        // The response is stored before the message goes out because the what 1 branch of
        // CircleListHandler reads it back from recommonCircleService.
        fragment.recommonCircleService.setResponse(recommonCircleResponse);

        fragment.uiHandler.sendEmptyMessage(1);
    }

    @Override
    public void onFailed(Exception e, BaseResponse response) {
        // This is only a debug log line; the recommended list keeps its previous items.
        Log.d("+++++alexdoe CircleFragment+++++", "getData Failed");
        fragment.homeScrollView.onRefreshComplete();
    }

    @Override
    public void onCancel() {
        fragment.homeScrollView.onRefreshComplete();
    }
}
