/*
 * Opens the post detail screen for one post, passing its circle id, post id, title, reply count
 * and a display type, and sets activity.needReload before starting it.
 */
package cn.com.lanrerex.community.user;

import android.content.Intent;
import android.view.View;

import cn.com.lanrerex.community.base.bean.NewPostBean;
import cn.com.lanrerex.community.quanzi.TieZiXiangQingActivity;

class PostItemClickListener implements View.OnClickListener {
	final UserCenterActivity activity;
	private final NewPostBean post;

	PostItemClickListener(UserCenterActivity activity, NewPostBean post) {
		this.activity = activity;
		this.post = post;
	}
	@Override
	public void onClick(View v) {
		int isTop = post.getIsTop();
		int isFresh = post.getIsFresh();
		int isEssence = post.getIsEssence();

		Intent i = new Intent(activity.context, TieZiXiangQingActivity.class);
		i.putExtra("CIRCLE_ID", post.getCricleId());
		i.putExtra("POST_DETAIL_ID", post.getId());
		i.putExtra("POST_DETAIL_SORT", 1);
		// Pinned wins over everything: isTop 1 gives type 3. Otherwise fresh only gives 0, essence
		// only gives 1, both give 2, and anything else gives -1. For example, isTop 0, isFresh 1,
		// isEssence 1 gives 2, while isFresh 2, isEssence 0 gives -1.
		if (isTop != 1) {
			if (isFresh == 1 && isEssence == 0) {
				i.putExtra("POST_DETAIL_TYPE", 0);
			} else if (isEssence == 1 && isFresh == 0) {
				i.putExtra("POST_DETAIL_TYPE", 1);
			} else if (isFresh == 1 && isEssence == 1) {
				i.putExtra("POST_DETAIL_TYPE", 2);
			} else {
				i.putExtra("POST_DETAIL_TYPE", -1);
			}
		} else {
			i.putExtra("POST_DETAIL_TYPE", 3);
		}
		i.putExtra("POST_DETAIL_CONTENT", post.getName());
		i.putExtra("POST_DETAIL_REPLAY_NUM", post.getBackNumber());
		activity.needReload = true;
		activity.context.startActivity(i);
	}

}
