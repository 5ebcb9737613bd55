/*
 * Reports the result of a join or leave request sent by CircleDetailJoinClickListener, and
 * refreshes the circle detail screen after success. Which message it shows depends on the detail
 * activity's status field, read when the reply arrives.
 */
package cn.com.lanrerex.community.quanzi;

import cn.com.lanrerex.community.base.service.BaseRequest;
import cn.com.lanrerex.community.base.service.BaseResponse;
import cn.com.lanrerex.community.base.service.NetListener;
import cn.com.lanrerex.community.util.CommonUtils;

class CircleDetailJoinCallback implements NetListener {
	final CircleDetailJoinClickListener clickListener;
	CircleDetailJoinCallback(CircleDetailJoinClickListener clickListener){
		this.clickListener = clickListener;
	}
	@Override
	public void onPrepare() {

	}

	@Override
	public void onLoading() {
		
	}

	@Override
	public void onLoadSuccess(BaseResponse rep) {
		// Status 1 pairs with a leave request (flag 0), so the leave messages are shown; any other
		// status pairs with the join messages.
		if(clickListener.activity.status==1){
			CommonUtils.showShortToast(clickListener.activity.activity, "退出圈子成功");
		}else{
			CommonUtils.showShortToast(clickListener.activity.activity,"加入圈子成功");;
		}
		
		// Reloading the detail after success lets the screen pick up the new membership state; a
		// failure only shows a toast and leaves the screen as it was.
		clickListener.activity.loadDetail();
		
	}

	@Override
	public void onFailed(Exception e, BaseResponse rep) {
		if(clickListener.activity.status==1){
			CommonUtils.showShortToast(clickListener.activity.activity, "退出圈子失败");
		}else{
			CommonUtils.showShortToast(clickListener.activity.activity,"加入圈子失败");
		}
	}

	@Override
	public void onComplete(String url, BaseRequest req, BaseResponse rep) {

	}

	@Override
	public void onCancel() {

	}

}
