/*
 * Dialog button handler that closes the add-member screen: any button press finishes the held
 * AddMemberActivity, whichever button was pressed.
 */
package cn.com.lanrerex.kkzx;

import android.content.DialogInterface;

/**
 * 添加成员完成点击事件
 */
class AddMemberDialogListener implements DialogInterface.OnClickListener {

	final AddMemberActivity activity;

	AddMemberDialogListener(AddMemberActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}

}
