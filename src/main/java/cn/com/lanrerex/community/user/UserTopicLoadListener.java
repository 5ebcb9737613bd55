/*
 * Drives the topic list fragment's pull-to-refresh state from the topic request. Success hides the
 * empty view, redraws the posts and sets the footer for either the last page or a further page.
 * Failure shows an error text chosen by connectivity, and onComplete stores the cast response on
 * fragment.topicService. Success, failure and cancel all end the refresh animation.
 */
package cn.com.lanrerex.community.user;

import android.view.View;

import com.handmark.pulltorefresh.library.ILoadingLayout;

import cn.com.lanrerex.community.R;
import cn.com.lanrerex.community.base.service.BaseRequest;
import cn.com.lanrerex.community.base.service.BaseResponse;
import cn.com.lanrerex.community.base.service.NetListener;
import cn.com.lanrerex.community.topic.service.GetTopicResponse;
import cn.com.lanrerex.community.util.CommonUtils;

class UserTopicLoadListener implements NetListener {
	final TopicListFragment fragment;

	UserTopicLoadListener(TopicListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPrepare() {

	}

	@Override
	public void onLoading() {

	}

	@Override
	public void onLoadSuccess(BaseResponse result) {
		fragment.listView.onRefreshComplete();
		fragment.emptyView.setVisibility(View.GONE);
		fragment.updatePosts();
		String msg = result.getResult();
		// The match is exact and case-sensitive. A null or any other result takes the else branch,
		// so pageNo 1 becomes 2 and loading is set true.
		if ("No more data".equals(msg)) {
			ILoadingLayout footerLayout = fragment.listView.getLoadingLayoutProxy(
					false, true);
			footerLayout.setLoadingDrawable(null);
			footerLayout.setReleaseLabel("没有更多数据哦");
			footerLayout.setRefreshingLabel("没有更多数据哦");
			footerLayout.setPullLabel("没有更多数据哦");
			fragment.loading = false;
		} else {
			ILoadingLayout footerLayout = fragment.listView.getLoadingLayoutProxy(
					false, true);
			footerLayout
					.setLoadingDrawable(fragment.context.getResources()
							.getDrawable(R.drawable.icon_loading));
			footerLayout.setReleaseLabel("释放加载更多");
			footerLayout.setRefreshingLabel("正在加载");
			footerLayout.setPullLabel("上拉加载更多");
			fragment.loading = true;
			fragment.pageNo += 1;
		}
	}

	@Override
	public void onFailed(Exception exc, BaseResponse result) {
		fragment.listView.onRefreshComplete();
		// A connected device gets the server-error text, and an offline one gets the network-error
		// text.
		if (CommonUtils.isNetworkConnected(fragment.context)) {
			fragment.emptyView.setVisibility(View.VISIBLE);
			fragment.emptyView.setText("服务器出错了，呜呜~~");
		} else {
			fragment.emptyView.setVisibility(View.VISIBLE);
			fragment.emptyView.setText("网络出错了，呜呜~~");
		}
	}

	@Override
	public void onComplete(String result, BaseRequest request,
			BaseResponse response) {
			GetTopicResponse rep = (GetTopicResponse) response;
			fragment.topicService.setResponse(rep);
	}

	@Override
	public void onCancel() {
		fragment.listView.onRefreshComplete();
	}
}
