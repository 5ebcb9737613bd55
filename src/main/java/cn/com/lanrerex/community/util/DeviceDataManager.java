/*
 * Handles the reply to a user-ID request. A reply with data stores the user ID, nickname and state
 * in StringHolder and UserSession, then passes the ID to the optional callback. A reply without
 * data sets CommonUtils.uuidRequestOk to false.
 */
package cn.com.lanrerex.community.util;

import cn.com.lanrerex.community.base.service.BaseRequest;
import cn.com.lanrerex.community.base.service.BaseResponse;
import cn.com.lanrerex.community.base.service.NetListener;
import cn.com.lanrerex.community.main.GetUUIDResponse;
import cn.com.lanrerex.community.main.StringHolder;

class DeviceDataManager implements NetListener {
	
	private final CommonUtils.ResultCallback callback;

	
	DeviceDataManager(CommonUtils.ResultCallback callback) {
        this.callback = callback;
    }

	@Override
	public void onPrepare() {
		
	}
	
	@Override
	public void onLoading() {
		
	}

	@Override
	public void onLoadSuccess(BaseResponse request) {
		// Any response type other than GetUUIDResponse throws ClassCastException here.
		GetUUIDResponse response = (GetUUIDResponse) request;
		if(response != null && response.getData() != null){
			// Concatenating with "" turns the ID into text, e.g. 42 becomes "42".
			String uid = response.getData().getUserId() + "";
			System.out.println("*****服务器返回的UserId=====" + uid);
			StringHolder.setValue(uid);
			UserSession.setUserId(uid);
			UserSession.setNickName(response.getData().getNickName());
			UserSession.setState(response.getData().getState());
			if(callback != null)
				callback.onResult(uid);
		}else{
			CommonUtils.uuidRequestOk = false;
		}
	}

	@Override
	public void onFailed(Exception e, BaseResponse response) {
		
	}
	
	@Override
	public void onComplete(String reqTag, BaseRequest request, BaseResponse response) {
		
	}

	@Override
	public void onCancel() {
		
	}


	
}
