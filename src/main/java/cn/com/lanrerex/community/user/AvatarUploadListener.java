/*
 * Reacts to the avatar upload request. On success it reloads the user info and shows the success
 * toast 100 ms later. A failure or a cancel shows "修改头像失败" at once, and the prepare, loading and
 * complete callbacks do nothing.
 */
package cn.com.lanrerex.community.user;

import android.os.Handler;

import cn.com.lanrerex.community.base.service.BaseRequest;
import cn.com.lanrerex.community.base.service.BaseResponse;
import cn.com.lanrerex.community.base.service.NetListener;
import cn.com.lanrerex.community.util.CommonUtils;

class AvatarUploadListener implements NetListener {
	final UserCenterActivity activity;
	AvatarUploadListener(UserCenterActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onPrepare() {
	
	}

	@Override
	public void onLoading() {
	}

	@Override
	public void onLoadSuccess(BaseResponse result) {
		activity.loadUserInfo();// 加载用户最新信息
		// new Handler() binds to the calling thread's Looper, so onLoadSuccess must run on a
		// thread that has one.
		Handler handler = new Handler();
		handler.postDelayed(new AvatarUploadToastRunnable(this), 100);
	}

	@Override
	public void onFailed(Exception exc, BaseResponse result) {
		CommonUtils.showShortToast(activity.context, "修改头像失败");
	}

	@Override
	public void onComplete(String result, BaseRequest request,
			BaseResponse response) {
	}

	@Override
	public void onCancel() {
		CommonUtils.showShortToast(activity.context, "修改头像失败");
	}
}
