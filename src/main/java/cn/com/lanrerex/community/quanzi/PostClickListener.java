/*
 * Routes taps in the regular (non-pinned) post list to openPostDetail.
 */
package cn.com.lanrerex.community.quanzi;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

/**
 * 打开普通帖子的详情
 */
class PostClickListener implements OnItemClickListener {

	final QuanZiTieZiActivity activity;

	PostClickListener(QuanZiTieZiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes activity.posts directly, so that list must keep the adapter's order;
		// isUp is false here and 1 is the sort type.
		activity.openPostDetail(activity.posts.get(position).getId(), 1,
				activity.posts.get(position).getTitle(),
				activity.posts.get(position).getNumber(),
				false, activity.posts.get(position));
	}

}
