/*
 * Routes taps in the pinned post list to openPostDetail.
 */
package cn.com.lanrerex.community.quanzi;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

/**
 * 打开置顶帖子的详情
 */
class TopPostClickListener implements OnItemClickListener {

	final QuanZiTieZiActivity activity;

	TopPostClickListener(QuanZiTieZiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes activity.topPosts, which must keep the pinned adapter's order; isUp is
		// true here, unlike the regular list, and 1 is the sort type.
		activity.openPostDetail(activity.topPosts.get(position).getId(), 1,
				activity.topPosts.get(position).getTitle(),
				activity.topPosts.get(position).getNumber(),
				true, activity.topPosts.get(position));
	}

}
