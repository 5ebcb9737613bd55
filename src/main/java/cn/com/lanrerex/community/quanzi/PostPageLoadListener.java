/*
 * Handles the reply to a post page request. It ends the pull-to-refresh state, sets the pull-up
 * footer by whether more data exists, and updates the loaded flag and page counter that
 * TieZiRefreshListener reads.
 */
package cn.com.lanrerex.community.quanzi;

import android.util.Log;

import cn.com.lanrerex.community.R;
import cn.com.lanrerex.community.base.service.BaseRequest;
import cn.com.lanrerex.community.base.service.BaseResponse;
import cn.com.lanrerex.community.base.service.NetListener;
import cn.com.lanrerex.community.quanzi.service.GetCirclePostResponse;

import com.handmark.pulltorefresh.library.ILoadingLayout;

class PostPageLoadListener implements NetListener {

	final QuanZiTieZiActivity activity;

	PostPageLoadListener(QuanZiTieZiActivity activity) {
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
		activity.postScrollView.onRefreshComplete();

		String result = response.getResult();

		Log.d("+++++debug+++++", "result: " + result);

		// The last page is marked by the exact result "no more data"; loaded false makes the next
		// pull-up only end the refresh.
		if ("no more data".equals(result)) {
			// 没有更多数据，不再加载
			ILoadingLayout loadingLayout = activity.postScrollView.getLoadingLayoutProxy(false, true);
			loadingLayout.setLoadingDrawable(null);
			loadingLayout.setReleaseLabel("没有更多数据哦");
			loadingLayout.setRefreshingLabel("没有更多数据哦");
			loadingLayout.setPullLabel("没有更多数据哦");
			activity.loaded = false;
		} else {
			ILoadingLayout loadingLayout = activity.postScrollView.getLoadingLayoutProxy(false, true);
			loadingLayout.setLoadingDrawable(activity.getResources().getDrawable(R.drawable.icon_loading));
			loadingLayout.setReleaseLabel("释放加载更多");
			loadingLayout.setRefreshingLabel("正在加载");
			loadingLayout.setPullLabel("上拉加载更多");
			activity.loaded = true;
			// Example: a pull-down sets currentPage to 1, and page 1 loads; currentPage then
			// becomes 2, so the next pull-up asks for page 2.
			activity.currentPage += 1;

		}

		activity.showCircleInfo();

	}

	@Override
	public void onFailed(Exception e, BaseResponse response) {
		// Failure and cancel only end the refresh; loaded and currentPage stay, so the next
		// pull-up retries the same page.
		activity.postScrollView.onRefreshComplete();
	}

	@Override
	public void onComplete(String responseString, BaseRequest request, BaseResponse response) {
		activity.circlePost = ((GetCirclePostResponse) response).getData();
	}

	@Override
	public void onCancel() {
		activity.postScrollView.onRefreshComplete();
	}

}
