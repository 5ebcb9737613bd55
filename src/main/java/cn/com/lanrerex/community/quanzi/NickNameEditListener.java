/*
 * Handles the reply to a nickname update. On success it shows a toast, stores the new nickname in
 * UserSession and closes the edit screen. Failure and cancellation both show the same failure
 * toast and leave the screen open.
 */
package cn.com.lanrerex.community.quanzi;

import cn.com.lanrerex.community.base.service.BaseRequest;
import cn.com.lanrerex.community.base.service.BaseResponse;
import cn.com.lanrerex.community.base.service.NetListener;
import cn.com.lanrerex.community.util.CommonUtils;
import cn.com.lanrerex.community.util.UserSession;

class NickNameEditListener implements NetListener {

	final EditNickName activity;
	/**
	 * The nickname as it was when this listener was built, independent of later edits to the input
	 * field.
	 */
	private final String nickName;

	NickNameEditListener(EditNickName activity, String nickName) {
		super();
		this.activity = activity;
		this.nickName = nickName;
	}

	@Override
	public void onPrepare() {
	}

	@Override
	public void onLoading() {
	}

	@Override
	public void onLoadSuccess(BaseResponse response) {
		CommonUtils.showShortToast(activity.context, "昵称编辑成功");
		// Stores the value given at construction, not the field's current text.
		UserSession.setNickName(nickName);
		activity.finish();
	}

	@Override
	public void onFailed(Exception e, BaseResponse response) {
		CommonUtils.showShortToast(activity.context, "昵称编辑失败");
	}

	@Override
	public void onComplete(String arg0, BaseRequest arg1, BaseResponse arg2) {

	}

	@Override
	public void onCancel() {
		CommonUtils.showShortToast(activity.context, "昵称编辑失败");
	}
}
