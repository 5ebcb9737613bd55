/*
 * Click handler for "more comments": when doctor info is loaded and the comment adapter has at
 * least one item, it opens CommentListActivity with the doctor's YSBH under the extra "YSBH".
 */
package cn.com.lanrerex.kkzx.yszx;

import android.content.Intent;
import android.view.View;

/**
 * 查看更多：有评论时打开该医生的全部评论
 */
class MoreCommentsClickListener implements View.OnClickListener {

	final DoctorInfoActivity activity;

	MoreCommentsClickListener(DoctorInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.doctorInfo == null || activity.commentAdapter == null
				|| activity.commentAdapter.getCount() == 0) {
			return;
		}
		Intent intent = new Intent(activity, CommentListActivity.class);
		intent.putExtra("YSBH", activity.doctorInfo.getYSBH());
		activity.startActivity(intent);
	}
}
