/*
 * Network callbacks for the paged post list in CommuityPostsListActivity: onComplete hands the
 * SearchPostResponse to the activity's searchService, and onLoadSuccess shows the posts, then sets
 * the pull-up footer and the paging state (refreshing, pageIndex). Failures and cancels end the
 * pull-to-refresh animation; failures also hide the list.
 */
package cn.com.lanrerex.community.quanzi;

import android.view.View;

import com.handmark.pulltorefresh.library.ILoadingLayout;

import cn.com.lanrerex.community.R;
import cn.com.lanrerex.community.base.service.BaseRequest;
import cn.com.lanrerex.community.base.service.BaseResponse;
import cn.com.lanrerex.community.base.service.NetListener;
import cn.com.lanrerex.community.quanzi.service.SearchPostResponse;
import cn.com.lanrerex.community.util.CommonUtils;

class PostsSearchListener implements NetListener {
	final CommuityPostsListActivity activity;
	PostsSearchListener(CommuityPostsListActivity activity){
		this.activity=activity;
	}
	@Override
	public void onPrepare() {
		 
	}

	@Override
	public void onLoading() {

	}

	@Override
	public void onLoadSuccess(BaseResponse rep) {
		activity.listView.onRefreshComplete();
		// The list is redrawn before the result is checked, so it runs for the end-of-list reply
		// as well.
		activity.showPosts();
		
		String result = rep.getResult();
		// Exact, case-sensitive match on "No more data"; any other result counts as a normal page
		// and advances pageIndex by one, e.g. 2 to 3.
		if("No more data".equals(result)){
			// Only the bottom loading layout changes; the end-of-list state clears the icon and
			// uses one label for all three states.
			ILoadingLayout ll= activity.listView.getLoadingLayoutProxy(false, true);
			ll.setLoadingDrawable(null);
			ll.setReleaseLabel("没有更多数据哦");
			ll.setRefreshingLabel("没有更多数据哦");
			ll.setPullLabel("没有更多数据哦");
			
			activity.refreshing=false;
		}else{
			ILoadingLayout ll= activity.listView.getLoadingLayoutProxy(false, true);
			ll.setLoadingDrawable(activity.context.getResources().getDrawable(R.drawable.icon_loading));
			ll.setReleaseLabel("释放加载更多");
			ll.setRefreshingLabel("正在加载");
			ll.setPullLabel("上拉加载更多");
			
			activity.refreshing=true;
			//如果是正常数据返回,
			activity.pageIndex ++;
		}
		
	}

	@Override
	public void onFailed(Exception e, BaseResponse rep) {
		activity.listView.onRefreshComplete();
		// Both branches hide the list; only the toast differs, telling a server error (device
		// connected) from a network error (device offline).
		if(CommonUtils.isNetworkConnected(activity.context)){
			activity.listView.setVisibility(View.GONE);
			CommonUtils.showShortToast(activity.context, "服务器出错了，呜呜~~");
		}else{
			activity.listView.setVisibility(View.GONE);
			CommonUtils.showShortToast(activity.context, "网络出错了，呜呜~~");
		}
	}

	@Override
	public void onComplete(String url, BaseRequest req, BaseResponse rep) {
		SearchPostResponse response = (SearchPostResponse) rep;
		// The response is kept on the activity's searchService; this listener does not read its
		// data itself.
		activity.searchService.setResponse(response);
	}

	@Override
	public void onCancel() {
		activity.listView.onRefreshComplete();
	}

}
