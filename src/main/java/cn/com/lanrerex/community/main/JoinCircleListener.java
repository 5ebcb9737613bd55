/*
 * Result callback for a join-circle request: success shows a toast, dismisses the confirmation
 * dialog, sets MainTabActivity.isJoined to 1 and broadcasts CIRCLE_ACTION; failure shows a toast
 * and sets isJoined back to 0, and the dialog stays open.
 */
package cn.com.lanrerex.community.main;

import android.content.DialogInterface;
import android.content.Intent;

import cn.com.lanrerex.community.base.service.BaseRequest;
import cn.com.lanrerex.community.base.service.BaseResponse;
import cn.com.lanrerex.community.base.service.NetListener;
import cn.com.lanrerex.community.util.CommonUtils;

class JoinCircleListener implements NetListener {

	final JoinCircleClickListener joinListener;
	private final DialogInterface dialog;
	JoinCircleListener(JoinCircleClickListener joinListener,DialogInterface dialog) {
		this.joinListener = joinListener;
		this.dialog=dialog;
	}

	@Override
	public void onPrepare() {
	}

	@Override
	public void onLoading() {
	}

	@Override
	public void onComplete(String responseString, BaseRequest request,
			BaseResponse response) {

	}

	@Override
	public void onLoadSuccess(BaseResponse response) {
			// Toasts take the activity's activity field as context, reached through the click
			// listener that created this one.
			CommonUtils.showShortToast(joinListener.activity.activity, "加入圈子成功");
			
			dialog.dismiss();
			/* 
			 * 设置成1，记录已加入圈子
			 */
			MainTabActivity.isJoined=1;
			//加入圈子同时发一个与圈子相关广播
			Intent intent = new Intent();
			intent.setAction("CIRCLE_ACTION");
			// Sent through the MainTabActivity itself as an implicit broadcast that has only its
			// action set.
			joinListener.activity.sendBroadcast(intent);
	}

	@Override
	public void onCancel() {
	}

	@Override
	public void onFailed(Exception e, BaseResponse response) {
		CommonUtils.showShortToast(joinListener.activity.activity, "加入圈子失败");
		MainTabActivity.isJoined=0; //加入圈子失败,则恢复原状
}
}
