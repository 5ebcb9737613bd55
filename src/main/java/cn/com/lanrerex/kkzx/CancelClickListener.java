/*
 * Cancel handler for the delete dialog: it only dismisses that dialog and leaves the selected
 * entity and the list as they are.
 */
package cn.com.lanrerex.kkzx;

import android.content.DialogInterface;

/**
 * 自动登陆取消点击事件
 */
class CancelClickListener implements DialogInterface.OnClickListener {

	final HomePageActivity activity;

	CancelClickListener(HomePageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.dismissDialog(activity.deleteDialog);
	}

}
