/*
 * Network callback for a post operation confirmed in a dialog. Success shows a toast, closes that
 * dialog and reloads the post detail from page 1. Failure shows a toast but leaves the dialog
 * open, and cancel does nothing.
 */
package cn.com.lanrerex.community.quanzi;

import android.content.DialogInterface;

import cn.com.lanrerex.community.R;
import cn.com.lanrerex.community.base.service.BaseRequest;
import cn.com.lanrerex.community.base.service.BaseResponse;
import cn.com.lanrerex.community.base.service.NetListener;
import cn.com.lanrerex.community.util.CommonUtils;

class TieZiOperateListener implements NetListener {

	final AddToCircleConfirmListener owner;
	/**
	 * The confirming dialog, kept so it is closed only once the request reports success.
	 */
	private final DialogInterface dialog;

	TieZiOperateListener(AddToCircleConfirmListener activity, DialogInterface dialog){
		super();
		this.owner = activity;
		this.dialog = dialog;
	}

	@Override
	public void onPrepare() {

	}

	@Override
	public void onLoading() {

	}

	@Override
	public void onLoadSuccess(BaseResponse response) {
		CommonUtils.showShortToast(owner.activity.context, owner.activity.context.getResources().getString(R.string.str_sjhy_operate_success_txt));
		dialog.dismiss();
		// Reloading from page 1 replaces whatever pages were loaded before the operation.
		owner.activity.pageIndex = 1;
		owner.activity.loadPostDetail(owner.activity.pageIndex);
	}

	@Override
	public void onFailed(Exception e, BaseResponse response) {
		CommonUtils.showShortToast(owner.activity.context, owner.activity.context.getResources().getString(R.string.str_sjhy_operate_fail_txt));
	}

	@Override
	public void onComplete(String arg0, BaseRequest arg1, BaseResponse arg2) {

	}

	@Override
	public void onCancel() {

	}
}
