/*
 * Handles results of the paged post-list request for QuanZiTieZiFragment: onComplete stores the
 * page data in circlePost, and onLoadSuccess updates the pull-up footer and the paging state
 * (hasMore, pageNo), then rebinds the view with bindCircleData.
 */
package cn.com.lanrerex.community.quanzi;

import android.util.Log;

import com.handmark.pulltorefresh.library.ILoadingLayout;

import cn.com.lanrerex.community.R;
import cn.com.lanrerex.community.base.service.BaseRequest;
import cn.com.lanrerex.community.base.service.BaseResponse;
import cn.com.lanrerex.community.base.service.NetListener;
import cn.com.lanrerex.community.quanzi.service.GetCirclePostResponse;

/**
 * Network callbacks for the circle post list; success, failure and cancel all call
 * refreshLayout.onRefreshComplete() first.
 */
class CirclePostsLoadListener implements NetListener {
	final QuanZiTieZiFragment circleFragment;
	CirclePostsLoadListener(QuanZiTieZiFragment fragment){
		this.circleFragment=fragment;
	}
	@Override
	public void onPrepare() {
		
	}

	@Override
	public void onLoading() {
		
		
	}
	@Override
	public void onLoadSuccess(BaseResponse rep) {
		circleFragment.refreshLayout.onRefreshComplete();
		String result = rep.getResult();
		Log.d("+++++debug+++++", "+++++result: +++++"+result);
		// The result must equal "no more data" exactly (case-sensitive); anything else, including
		// null, is treated as a normal page.
		if("no more data".equals(result)){
			// getLoadingLayoutProxy(false, true) targets only the bottom pull-up layout, so the
			// header labels are untouched.
			ILoadingLayout ll= circleFragment.refreshLayout.getLoadingLayoutProxy(false, true);
			// Removing the drawable and giving all three states the same label turns the footer
			// into a fixed end-of-list notice.
			ll.setLoadingDrawable(null);
			ll.setReleaseLabel("没有更多数据哦");
			ll.setRefreshingLabel("没有更多数据哦");
			ll.setPullLabel("没有更多数据哦");
		
			
			// pageNo is not advanced here, and bindCircleData still runs after either branch.
			circleFragment.hasMore=false;
		}else{
			// Restores the spinner icon and normal labels, which an earlier end-of-list reply may
			// have replaced; then pageNo advances by one, e.g. 1 to 2, so the next load asks for
			// the following page.
			ILoadingLayout ll= circleFragment.refreshLayout.getLoadingLayoutProxy(false, true);
			ll.setLoadingDrawable(circleFragment.activity.getResources().getDrawable(R.drawable.icon_loading));
			ll.setReleaseLabel("释放加载更多");
			ll.setRefreshingLabel("正在加载");
			ll.setPullLabel("上拉加载更多");
			
			
			//如果是正常数据返回
			circleFragment.hasMore=true;
			//pageNo加1
			circleFragment.pageNo++;
		}
		
		//更新页面
		circleFragment.bindCircleData();
	}

	@Override
	public void onFailed(Exception e, BaseResponse rep) {
		circleFragment.refreshLayout.onRefreshComplete();
	}

	@Override
	public void onComplete(String url, BaseRequest req, BaseResponse rep) {
		// Only stores the data; the display happens in onLoadSuccess through bindCircleData.
		GetCirclePostResponse response = (GetCirclePostResponse) rep;
		circleFragment.circlePost=response.getData();
	}

	@Override
	public void onCancel() {
		circleFragment.refreshLayout.onRefreshComplete(); 
	}

}
