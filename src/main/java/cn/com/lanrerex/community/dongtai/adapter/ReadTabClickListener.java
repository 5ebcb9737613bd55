package cn.com.lanrerex.community.dongtai.adapter;

import android.view.View;

/**
 * info【标记已读】的点击事件
 */
class ReadTabClickListener implements View.OnClickListener {
	final NoticeAdapter owner;

	private final int position;

	private final int type;

	private final NoticeAdapter.NoticeViewHolder item;

	ReadTabClickListener(NoticeAdapter noticeAdapter, int position, int type,
			NoticeAdapter.NoticeViewHolder item) {
		owner=noticeAdapter;
		this.position = position;
		this.type = type;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		// The list's swipe listener is cleared and its opened row closed before the update is requested.
		owner.listView.setOnClickListener(null);
		// Unlike the avatar path, this request is sent even when no action listener is set. Type 1
		// maps to 1, any other type to 0.
		owner.requestUpdate(owner.notices, position, 0, (type == 1) ? 1 : 0,
				1, item.unreadImage);
	}
}
