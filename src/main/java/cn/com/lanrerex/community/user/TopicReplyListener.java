/*
 * Applies the reply to a topic-page request in TopicAndReplyActivity. Completion stores the typed
 * response on replyTopicService. A successful load calls refreshLater, then either switches the
 * pull-up footer to a no-more-data state and clears hasMore, or restores its loading labels, sets
 * hasMore and advances page; it finishes by calling showTopics. Failure calls only refreshLater.
 */
package cn.com.lanrerex.community.user;

import cn.com.lanrerex.community.R;
import cn.com.lanrerex.community.base.service.BaseRequest;
import cn.com.lanrerex.community.base.service.BaseResponse;
import cn.com.lanrerex.community.base.service.NetListener;
import cn.com.lanrerex.community.topic.service.PublishReplyTopicResponse;

import com.handmark.pulltorefresh.library.ILoadingLayout;

class TopicReplyListener implements NetListener {
    
    final TopicAndReplyActivity activity;
    
    TopicReplyListener(TopicAndReplyActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onPrepare() {

    }

    @Override
    public void onLoading() {

    }

    @Override
    public void onLoadSuccess(BaseResponse response) {
        activity.refreshLater();
        PublishReplyTopicResponse replyResponse = (PublishReplyTopicResponse) response;
        // Both the result text and an empty data list are needed to end paging; && reads getData
        // only after the text matches.
        if ("No more data".equals(replyResponse.getResult())
                && replyResponse.getData().size() == 0) {
            // Arguments false and true select only the end (pull-up) loading layout, leaving the
            // pull-down header unchanged.
            ILoadingLayout loadingLayoutProxy = activity.pullListView
                    .getLoadingLayoutProxy(
                            false, true);
            loadingLayoutProxy.setLoadingDrawable(null);
            loadingLayoutProxy.setReleaseLabel("没有更多数据哦");
            loadingLayoutProxy.setRefreshingLabel("没有更多数据哦");
            loadingLayoutProxy.setPullLabel("没有更多数据哦");
            activity.hasMore = false;
        } else {
            ILoadingLayout loadingLayoutProxy = activity.pullListView
                    .getLoadingLayoutProxy(
                            false, true);
            loadingLayoutProxy.setLoadingDrawable(activity.getResources().getDrawable(R.drawable.icon_loading));
            loadingLayoutProxy.setReleaseLabel("释放加载更多");
            loadingLayoutProxy.setRefreshingLabel("正在加载");
            loadingLayoutProxy.setPullLabel("上拉加载更多");
            activity.hasMore = true;
            // Example: after page 1 loads with data, page becomes 2, which the next pull-up
            // requests.
            activity.page++;
        }
        activity.showTopics();
    }

    @Override
    public void onFailed(Exception e, BaseResponse response) {
        activity.refreshLater();
    }

    @Override
    public void onComplete(String requestUrl, BaseRequest request,
            BaseResponse response) {

        PublishReplyTopicResponse replyResponse = (PublishReplyTopicResponse) response;
        replyResponse.getData();
        activity.replyTopicService.setResponse(replyResponse);
    }

    @Override
    public void onCancel() {

    }
}
