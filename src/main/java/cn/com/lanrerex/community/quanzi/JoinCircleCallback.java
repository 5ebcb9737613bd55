/*
 * Reports the outcome of the join or leave request that JoinCircleClickListener2 sends from
 * QuanZiTieZiFragment and, after success, reloads the fragment's posts from page 1.
 */
package cn.com.lanrerex.community.quanzi;

import cn.com.lanrerex.community.base.service.BaseRequest;
import cn.com.lanrerex.community.base.service.BaseResponse;
import cn.com.lanrerex.community.base.service.NetListener;
import cn.com.lanrerex.community.util.CommonUtils;

class JoinCircleCallback implements NetListener {
	final JoinCircleClickListener2 clickListener;
	JoinCircleCallback(JoinCircleClickListener2 listener){
		this.clickListener=listener;
	}
	@Override
	public void onPrepare() {

	}

	@Override
	public void onLoading() {
		
	}

	@Override
	public void onLoadSuccess(BaseResponse rep) {
		// isAdd 1 pairs with the leave request (flag 0), so the leave messages are shown; other
		// values pair with the join messages. isAdd is read when the reply arrives.
		if(clickListener.circleFragment.isAdd==1){
			CommonUtils.showShortToast(clickListener.circleFragment.activity, "退出圈子成功");
		}else{
			CommonUtils.showShortToast(clickListener.circleFragment.activity,"加入圈子成功");;
		}
		
		// Reloading from page 1 refreshes the screen with the new membership state; a failure only
		// shows a toast.
		clickListener.circleFragment.loadPosts(1);
	}

	@Override
	public void onFailed(Exception e, BaseResponse rep) {
		if(clickListener.circleFragment.isAdd==1){
			CommonUtils.showShortToast(clickListener.circleFragment.activity, "退出圈子失败");
		}else{
			CommonUtils.showShortToast(clickListener.circleFragment.activity,"加入圈子失败");
		}
		
	}

	@Override
	public void onComplete(String url, BaseRequest req, BaseResponse rep) {

	}

	@Override
	public void onCancel() {

	}

}
