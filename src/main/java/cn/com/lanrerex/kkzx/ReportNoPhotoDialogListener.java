/*
 * Resets the photo step's header title whether the no-photo prompt is confirmed or cancelled; a
 * plain dismissal changes nothing.
 */
package cn.com.lanrerex.kkzx;

import android.view.View;

import cn.com.lanrerex.patient.dialog.ExitTipsDialog;

/**
 * 没有照片时进入下一步的提示: 关闭提示后仍停在拍照步骤, 标题改回"拍报告"
 */
class ReportNoPhotoDialogListener implements ExitTipsDialog.Callback {
	final ReportTakePhotosActivity activity;

	ReportNoPhotoDialogListener(ReportTakePhotosActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm(View view) {
		activity.setHeadTitle("拍报告");
	}

	@Override
	public void onCancel(View view) {
		activity.setHeadTitle("拍报告");
	}

	@Override
	public void onDismissed() {
	}
}
