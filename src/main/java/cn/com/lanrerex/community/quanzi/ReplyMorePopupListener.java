/*
 * Handles clicks in the reply popup by view id. It passes the stored reply position to one of
 * three activity methods and then dismisses activity.userPopup. Any other id returns before the
 * dismiss, so the popup stays open.
 */
package cn.com.lanrerex.community.quanzi;

import android.view.View;

import cn.com.lanrerex.community.R;

/**
 * 长按一条回复弹出的操作：举报、复制、删除，处理后关闭弹框；其他按钮不处理。
 */
class ReplyMorePopupListener implements View.OnClickListener {

	final TieZiXiangQingActivity activity;
	private final int position;

	ReplyMorePopupListener(TieZiXiangQingActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_take_photo:
			activity.checkLoginThenReply(position, 1);
			break;
		case R.id.btn_pick_photo:
			activity.copyReplyContent(position);
			break;
		case R.id.btn_delete:
			activity.deleteReply(position);
			break;
		default:
			return;
		}
		activity.userPopup.dismiss();
	}
}
