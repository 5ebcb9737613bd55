/*
 * Receives the ad request callbacks for CircleFragment: onComplete copies the returned ADBean list
 * into fragment.adList, and onLoadSuccess asks the fragment to show its banner. Prepare, loading,
 * failure and cancel do nothing.
 */
package cn.com.lanrerex.community.main;

import cn.com.lanrerex.community.ad.GetADResponse;
import cn.com.lanrerex.community.base.bean.ADBean;
import cn.com.lanrerex.community.base.service.BaseRequest;
import cn.com.lanrerex.community.base.service.BaseResponse;
import cn.com.lanrerex.community.base.service.NetListener;

import java.util.List;

/**
 * 圈子 - 广告加载监听类
 */
class AdLoadListener implements NetListener {

    final CircleFragment fragment;

    AdLoadListener(CircleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPrepare() {

    }

    @Override
    public void onLoading() {

    }

    @Override
    public void onComplete(String tag, BaseRequest request, BaseResponse response) {
        List<ADBean> list = ((GetADResponse) response).getData();

        // An empty result keeps the previous ads rather than clearing them, so a banner that
        // already had items still shows them when showBanner runs.
        if (list.size() > 0) {
            fragment.adList.clear();
            fragment.adList.addAll(list);
        }
    }

    @Override
    public void onLoadSuccess(BaseResponse response) {
        fragment.showBanner();
    }

    @Override
    public void onFailed(Exception e, BaseResponse response) {
    }

    @Override
    public void onCancel() {
    }
}
