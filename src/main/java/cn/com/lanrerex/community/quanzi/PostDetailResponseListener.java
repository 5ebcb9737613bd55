/*
 * Receives each post-detail page load. Every callback first stops the refresh indicator.
 * onComplete stores the parsed detail on the activity. onLoadSuccess reads that stored detail to
 * switch the list footer between an end-of-replies state and a load-more state, then rebinds the
 * view. pageIndex advances only in the load-more state.
 */
package cn.com.lanrerex.community.quanzi;

import com.handmark.pulltorefresh.library.ILoadingLayout;

import cn.com.lanrerex.community.R;
import cn.com.lanrerex.community.base.service.BaseRequest;
import cn.com.lanrerex.community.base.service.BaseResponse;
import cn.com.lanrerex.community.base.service.NetListener;
import cn.com.lanrerex.community.quanzi.service.GetPostDetailResponse;

class PostDetailResponseListener implements NetListener {
    final TieZiXiangQingActivity activity;

    PostDetailResponseListener(TieZiXiangQingActivity tieZiXiangQingActivity) {
        this.activity = tieZiXiangQingActivity;
    }

    @Override
    public void onCancel() {
        this.activity.stopRefreshing();
    }

    @Override
    public void onComplete(String url, BaseRequest baseRequest, BaseResponse baseResponse) {
        this.activity.stopRefreshing();
        // The cast assumes the response is a GetPostDetailResponse; any other type throws
        // ClassCastException.
        this.activity.postDetail = ((GetPostDetailResponse) baseResponse).getData();
    }

    @Override
    public void onFailed(Exception exc, BaseResponse baseResponse) {
        this.activity.stopRefreshing();
    }

    @Override
    public void onLoadSuccess(BaseResponse baseResponse) {
        this.activity.stopRefreshing();
        String result = baseResponse.getResult();
        // A null result skips both the footer update and bindPostDetail, so the screen keeps its
        // previous content.
        if (result != null) {
            // The end state needs both a "No more data" result and zero replies in the stored
            // detail. For example, that result with 3 replies still takes the load-more branch and
            // increments pageIndex.
            if ("No more data".equals(result) && this.activity.postDetail.getReplay().size() == 0) {
                ILoadingLayout loadingLayout = this.activity.postListView.getLoadingLayoutProxy(false, true);
                // Clearing the drawable and giving all three labels the same text makes the footer
                // read the same whether pulled, released or refreshing.
                loadingLayout.setLoadingDrawable(null);
                loadingLayout.setReleaseLabel("没有更多回复哦");
                loadingLayout.setRefreshingLabel("没有更多回复哦");
                loadingLayout.setPullLabel("没有更多回复哦");
                this.activity.needsFirstPage = false;
            } else {
                ILoadingLayout loadingLayout = this.activity.postListView.getLoadingLayoutProxy(false, true);
                loadingLayout.setLoadingDrawable(this.activity.getResources().getDrawable(R.drawable.icon_loading));
                loadingLayout.setReleaseLabel("释放加载更多");
                loadingLayout.setRefreshingLabel("正在加载");
                loadingLayout.setPullLabel("上拉加载更多");
                // needsFirstPage is true here and false in the end branch, so it records which
                // footer state was last applied.
                this.activity.needsFirstPage = true;
                // Advances only after a page that still had data, so the next load asks for the
                // following page; e.g. after page 1 loads, pageIndex becomes 2.
                this.activity.pageIndex++;
            }
            this.activity.bindPostDetail();
        }
    }

    @Override
    public void onLoading() {
    }

    @Override
    public void onPrepare() {
    }
}
