/*
 * Receives the network callbacks for one attention-list request and applies them to
 * AttentionFragment, reading and writing its package-visible fields directly. All four finishing
 * callbacks end the refresh spinner; onComplete stores the typed response on the fragment's
 * service, and onLoadSuccess uses the server's result text to decide whether more pages exist
 * before asking the fragment to show the data.
 */
package cn.com.lanrerex.community.dongtai;

import cn.com.lanrerex.community.R;
import cn.com.lanrerex.community.base.service.BaseRequest;
import cn.com.lanrerex.community.base.service.BaseResponse;
import cn.com.lanrerex.community.base.service.NetListener;
import cn.com.lanrerex.community.dongtai.service.GetAttentionListResponse;

class AttentionNetListener implements NetListener{
	
	final AttentionFragment fragment;
	
	AttentionNetListener(AttentionFragment attentionFragment) {
		this.fragment = attentionFragment;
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
		// The comparison ignores case; any other result, null included, counts as having more
		// data.
		if ("No more data"
				.equalsIgnoreCase(response
						.getResult())) {
			com.handmark.pulltorefresh.library.ILoadingLayout proxy = fragment.listView
					.getLoadingLayoutProxy(false, true);
			// Only the pull-up footer (start false, end true) is relabelled; the pull-down header
			// keeps its labels.
			proxy.setLoadingDrawable(null);
			proxy.setReleaseLabel("没有更多数据哦");
			proxy.setRefreshingLabel("没有更多数据哦");
			proxy.setPullLabel("没有更多数据哦");
			fragment.hasMore = false;
		} else {
			com.handmark.pulltorefresh.library.ILoadingLayout proxy = fragment.listView
					.getLoadingLayoutProxy(false, true);
			proxy.setLoadingDrawable(fragment.context.getResources()
					.getDrawable(
							R.drawable.icon_loading));
			proxy.setReleaseLabel("释放加载更多");
			proxy.setRefreshingLabel("正在加载");
			proxy.setPullLabel("上拉加载更多");
			fragment.hasMore = true;
			// Advanced before showAttentionData, so the next pull-up requests the following page.
			fragment.pageIndex++;
		}
		fragment.showAttentionData();
	}

	@Override
	public void onFailed(Exception e, BaseResponse response) {
		fragment.postRefreshComplete();
	}

	@Override
	public void onComplete(String result, BaseRequest request,
			BaseResponse response) {
		fragment.postRefreshComplete();
		GetAttentionListResponse attentionListResponse = (GetAttentionListResponse) response;
		fragment.service.setResponse(attentionListResponse);
	}

	@Override
	public void onCancel() {
		fragment.postRefreshComplete();
	}


}
