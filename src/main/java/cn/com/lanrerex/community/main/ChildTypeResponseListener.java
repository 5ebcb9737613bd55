/*
 * Network callback for the circle-type request: the completed response is cast to
 * CircleChildTypeResponse and stored on the activity's circleTypeService, and success is reported
 * through onCircleTypesLoaded.
 */
package cn.com.lanrerex.community.main;

import cn.com.lanrerex.community.base.service.BaseRequest;
import cn.com.lanrerex.community.base.service.BaseResponse;
import cn.com.lanrerex.community.base.service.NetListener;
import cn.com.lanrerex.community.quanzi.service.CircleChildTypeResponse;

class ChildTypeResponseListener implements NetListener {

    final QuanZiActivity activity;
	ChildTypeResponseListener(QuanZiActivity activity) {
        this.activity = activity;
    }

    @Override
	public void onPrepare() {
	}

	@Override
	public void onLoading() {
	}

	@Override
	public void onComplete(String result, BaseRequest request,
			BaseResponse response) {
		// A response of another class makes this cast throw ClassCastException; a null response
		// passes the cast and goes to setResponse as it is.
		CircleChildTypeResponse   circleChildTypeResponse=(CircleChildTypeResponse) response;
		activity.circleTypeService.setResponse(circleChildTypeResponse);
	}

	@Override
	public void onLoadSuccess(BaseResponse response) {
		activity.onCircleTypesLoaded();
	}

	@Override
	public void onCancel() {
	}

	@Override
	public void onFailed(Exception e, BaseResponse response) {
	}

}
