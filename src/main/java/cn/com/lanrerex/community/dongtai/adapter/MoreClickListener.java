/*
 * Passes a tap to the notice adapter's action listener as an avatar click for the captured
 * position; with no action listener set, the tap is ignored.
 */
package cn.com.lanrerex.community.dongtai.adapter;

import android.view.View;

class MoreClickListener implements View.OnClickListener {
	final NoticeAdapter owner;
	private final int position;

	MoreClickListener(NoticeAdapter noticeAdapter, int position) {
		owner=noticeAdapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (owner.actionListener != null) {
			owner.actionListener.onAvatarClick(position);
		}
	}
}
