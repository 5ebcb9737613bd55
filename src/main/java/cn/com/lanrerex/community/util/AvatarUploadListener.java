/*
 * Reacts to the result of an avatar upload request: success shows an "avatar changed" toast and
 * sets the shared CommonUtils.uploadOk flag to true, while failure or cancel shows an "avatar
 * change failed" toast and sets it to false.
 */
package cn.com.lanrerex.community.util;

import android.content.Context;

import cn.com.lanrerex.community.base.service.BaseRequest;
import cn.com.lanrerex.community.base.service.BaseResponse;
import cn.com.lanrerex.community.base.service.NetListener;

class AvatarUploadListener implements NetListener {
	private final Context context;
	
	AvatarUploadListener(final Context context) {
		this.context = context;
	}

	/**
	 * The prepare, loading and complete callbacks do nothing, so uploadOk keeps its previous value
	 * until a success, failure or cancel arrives.
	 */
	@Override
	public void onPrepare() {
		
	}

	@Override
	public void onLoading() {
		
	}

	@Override
	public void onLoadSuccess(BaseResponse request) {
		CommonUtils.showShortToast(context, "修改头像成功");
		CommonUtils.uploadOk = true;
	}

	@Override
	public void onFailed(Exception e, BaseResponse response) {
		CommonUtils.showShortToast(context, "修改头像失败");
		CommonUtils.uploadOk = false;
	}

	@Override
	public void onComplete(String reqTag, BaseRequest request, BaseResponse response) {
		
	}

	@Override
	public void onCancel() {
		CommonUtils.showShortToast(context, "修改头像失败");
		CommonUtils.uploadOk = false;
	}

	
}
