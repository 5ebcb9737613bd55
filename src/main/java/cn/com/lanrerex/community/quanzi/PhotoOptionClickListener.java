/*
 * Handles the buttons of the options popup for one reply position. The take-photo button calls
 * checkLoginThenReply, pick-photo copies the reply content, and delete removes the reply. Each of
 * these closes the popup; any other view id does nothing.
 */
package cn.com.lanrerex.community.quanzi;

import android.view.View;

import cn.com.lanrerex.community.R;

class PhotoOptionClickListener implements View.OnClickListener {

	final TieZiXiangQingActivity activity;
	private final int position;

	PhotoOptionClickListener(TieZiXiangQingActivity activity, int position) {
		super();
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.btn_take_photo) {
			activity.checkLoginThenReply(position, 0);
			activity.userPopup.dismiss();
		} else if (id == R.id.btn_pick_photo) {
			activity.copyReplyContent(position);
			activity.userPopup.dismiss();
		} else if (id == R.id.btn_delete) {
			activity.deleteReply(position);
			activity.userPopup.dismiss();
		}
	}
}
