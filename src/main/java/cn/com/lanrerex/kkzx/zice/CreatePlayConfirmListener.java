/*
 * Handles the dialog's confirm click by asking the activity to save the play and then dismissing
 * the dialog.
 */
package cn.com.lanrerex.kkzx.zice;

import android.view.View;

import cn.com.lanrerex.kkzx.zice.widget.EditDeleteDialog;

/**
 * 创建锻炼完成按钮
 *
 */
class CreatePlayConfirmListener implements View.OnClickListener{
	private final EditDeleteDialog dialog;
	final CreatePlayActivity activity;
	CreatePlayConfirmListener(CreatePlayActivity a, EditDeleteDialog d){
		activity = a;
		dialog = d;
	}
	@Override
	public void onClick(View v) {
		// The dialog is dismissed only after savePlay returns.
		activity.savePlay();
		dialog.dismiss();
	}
}
