/*
 * On a tap, when an action listener is set, asks the adapter for the same update the read tab
 * requests, except that the fifth argument is 0 instead of 1. It then tells the listener that the
 * notice at the captured position was clicked. With no listener set, nothing happens.
 */
package cn.com.lanrerex.community.dongtai.adapter;

import android.view.View;

/**
 * 头像的点击事件：先静默标为已读，再通知监听者
 */
class UserClickListener implements View.OnClickListener {

	final NoticeAdapter owner;	private final int position;
	private final int type;

	private final NoticeAdapter.NoticeViewHolder item;

	UserClickListener(NoticeAdapter noticeAdapter,
			int position, int type, NoticeAdapter.NoticeViewHolder item) {
		owner=noticeAdapter;
		this.position = position;
		this.type = type;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		if (owner.actionListener != null) {
			// Type 1 is passed as 1, and any other type is passed as 0.
			owner.requestUpdate(owner.notices, position, 0,( type == 1) ? 1 : 0, 0, item.unreadImage);
			owner.actionListener.onNoticeClick(position);
		}
	}
}
