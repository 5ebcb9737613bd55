/*
 * Network callbacks for loading the circle detail: onComplete stores the response data on
 * QuanZiXiangQingActivity, and onLoadSuccess asks the activity to show it.
 */
package cn.com.lanrerex.community.quanzi;

import cn.com.lanrerex.community.base.service.BaseRequest;
import cn.com.lanrerex.community.base.service.BaseResponse;
import cn.com.lanrerex.community.base.service.NetListener;
import cn.com.lanrerex.community.quanzi.service.GetCircleDetailResponse;

class CircleDetailLoadListener implements NetListener {
	final QuanZiXiangQingActivity activity;
	CircleDetailLoadListener(QuanZiXiangQingActivity activity){
		this.activity = activity;
	}
	@Override
	public void onPrepare() {
	}

	@Override
	public void onLoading() {
		
	}

	@Override
	public void onLoadSuccess(BaseResponse rep) {
		// showDetail works from activity.detail, which in this listener only onComplete assigns.
		activity.showDetail();
	}

	@Override
	public void onFailed(Exception e, BaseResponse rep) {
	}

	@Override
	public void onComplete(String url, BaseRequest req, BaseResponse rep) {
		// The cast assumes the service produced a GetCircleDetailResponse; any other non-null
		// response type throws ClassCastException.
		GetCircleDetailResponse response = (GetCircleDetailResponse) rep;
		activity.detail = response.getData();
	}

	@Override
	public void onCancel() {
	}

}
