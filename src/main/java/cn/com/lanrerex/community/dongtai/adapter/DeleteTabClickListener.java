package cn.com.lanrerex.community.dongtai.adapter;

import android.view.View;

/**
 * info【删除】的点击事件
 */
class DeleteTabClickListener implements View.OnClickListener {
	final NoticeAdapter owner;

	private final int position;

	private final int type;

	private final NoticeAdapter.NoticeViewHolder item;

	DeleteTabClickListener(NoticeAdapter noticeAdapter, int position, int type,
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
		// This is the same call as the read tab's except for the third argument, which is 1 here
		// instead of 0.
		owner.requestUpdate(owner.notices, position, 1, (type == 1) ? 1 : 0,
				1, item.unreadImage);

	}
}
