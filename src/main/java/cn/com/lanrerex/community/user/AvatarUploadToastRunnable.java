/*
 * Shows the "修改头像成功" toast, reaching the activity's context through the upload listener that
 * posted it.
 */
package cn.com.lanrerex.community.user;

import cn.com.lanrerex.community.util.CommonUtils;

class AvatarUploadToastRunnable implements Runnable {
	final AvatarUploadListener listener;

	AvatarUploadToastRunnable(AvatarUploadListener listener) {
		this.listener = listener;
	}
	@Override
	public void run() {
		CommonUtils.showShortToast(listener.activity.context, "修改头像成功");
	}
}
