/*
 * Applies the network callbacks for a message-list request to MessageFragment, in the same way
 * AttentionNetListener serves the attention list. Each finishing callback ends the refresh
 * spinner; onComplete stores the DT_MsgResponse on the fragment's service, and onLoadSuccess
 * switches the pull-up footer between no-more-data and load-more labels, updates hasMore and
 * pageIndex, then calls showMessages.
 */
package cn.com.lanrerex.community.dongtai;

import cn.com.lanrerex.community.R;
import cn.com.lanrerex.community.base.service.BaseRequest;
import cn.com.lanrerex.community.base.service.BaseResponse;
import cn.com.lanrerex.community.base.service.NetListener;
import cn.com.lanrerex.community.dongtai.service.DT_MsgResponse;

class MessageNetListener implements NetListener {

	final MessageFragment fragment;

	MessageNetListener(MessageFragment messageFragment) {
		this.fragment = messageFragment;
	}

	@Override
	public void onPrepare() {
		
	}

	@Override
	public void onLoading() {
		
	}

	@Override
	public void onLoadSuccess(BaseResponse response) {
		fragment.postRefreshComplete();
		// 数据全部加载完毕
		if ("No more data".equalsIgnoreCase(response
				.getResult())) {
			com.handmark.pulltorefresh.library.ILoadingLayout proxy = fragment.listView
					.getLoadingLayoutProxy(false, true);
			proxy.setLoadingDrawable(null);
			proxy.setReleaseLabel("没有更多数据哦");
			proxy.setRefreshingLabel("没有更多数据哦");
			proxy.setPullLabel("没有更多数据哦");
			fragment.hasMore=false;
		} else {
			com.handmark.pulltorefresh.library.ILoadingLayout proxy = fragment.listView
					.getLoadingLayoutProxy(false, true);
			// The drawable is loaded through the list view's Resources rather than a stored
			// Context.
			proxy.setLoadingDrawable(fragment.listView.getResources().getDrawable(
							R.drawable.icon_loading));
			proxy.setReleaseLabel("释放加载更多");
			proxy.setRefreshingLabel("正在加载");
			proxy.setPullLabel("上拉加载更多");
			// Incremented before showMessages runs, so that method already sees the next page
			// number.
			fragment.pageIndex++;
			fragment.hasMore = true;
		}
		fragment.showMessages();
	}

	@Override
	public void onFailed(Exception e, BaseResponse response) {
		fragment.postRefreshComplete();
	}

	@Override
	public void onComplete(String result, BaseRequest request,
			BaseResponse response) {
		fragment.postRefreshComplete();
		// The cast throws ClassCastException if the service delivers any other response type.
		DT_MsgResponse dtMsgResponse = (DT_MsgResponse) response;
		fragment.service.setResponse(dtMsgResponse);
	}

	@Override
	public void onCancel() {
		fragment.postRefreshComplete();
	}

}
