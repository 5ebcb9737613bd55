/*
 * Closes the workout-creation screen when the dialog's cancel button is clicked, then dismisses
 * the dialog, without saving anything.
 */
package cn.com.lanrerex.kkzx.zice;

import android.view.View;

import cn.com.lanrerex.kkzx.zice.widget.EditDeleteDialog;

/**
 * 创建锻炼取消按钮
 *
 */
class CreatePlayCancelListener implements View.OnClickListener{
	private final EditDeleteDialog dialog;
	final CreatePlayActivity activity;
	CreatePlayCancelListener(CreatePlayActivity a, EditDeleteDialog d){
		activity = a;
		dialog = d;
	}
	@Override
	public void onClick(View v) {
		activity.finish();
		dialog.dismiss();
	}
}
