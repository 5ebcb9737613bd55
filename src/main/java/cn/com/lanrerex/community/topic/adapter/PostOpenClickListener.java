/*
 * Opens TieZiXiangQingActivity for the post held in the clicked view's tag. It passes the circle
 * and post ids, a fixed sort of 1, the post name, the reply count, and a type code derived from
 * the post's top, fresh and essence flags.
 */
package cn.com.lanrerex.community.topic.adapter;

import android.content.Intent;
import android.view.View;

import cn.com.lanrerex.community.base.bean.NewPostBean;
import cn.com.lanrerex.community.quanzi.TieZiXiangQingActivity;

class PostOpenClickListener implements View.OnClickListener {

	final TopicAdapter adapter;

	PostOpenClickListener(TopicAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {

		NewPostBean post = (NewPostBean) v.getTag();
		// A view without a post tag opens nothing.
		if (post != null) {
			int circleId = post.getCricleId();
			int postId = post.getId();
			int sort = 1;
			String content = post.getName();
			int pages = post.getBackNumber();

			int isTop = post.getIsTop();// 是否置顶帖：0否，1是
			int isFresh = post.getIsFresh();// 是否最新帖:0否，1是
			int isEssence = post.getIsEssence();// 是否精华帖:0否，1是

			Intent _intent = new Intent(adapter.context, TieZiXiangQingActivity.class);
			_intent.putExtra("CIRCLE_ID", circleId);
			_intent.putExtra("POST_DETAIL_ID", postId);
			_intent.putExtra("POST_DETAIL_SORT", sort);
			// The type code starts at -1 and keeps that value when the post is not pinned and
			// neither the fresh nor essence flag is 1. For example, isTop 0, isFresh 0 and
			// isEssence 0 stay -1.
			int type = -1;
			// Pinned takes priority: isTop 1 yields 3 whatever the fresh and essence flags are.
			if (isTop == 1) {// 置顶
				type = 3;
			} else {
				// The three checks below cannot overlap, so at most one of them assigns. For
				// example, isFresh 1 with isEssence 1 skips the first two and yields 2.
				if (isFresh == 1 && isEssence == 0) {// 最新
					type = 0;
				}

				if (isEssence == 1 && isFresh == 0) {// 精华
					type = 1;
				}

				if (isFresh == 1 && isEssence == 1) {// 最新且精华
					type = 2;
				}
			}
			_intent.putExtra("POST_DETAIL_TYPE", type);
			_intent.putExtra("POST_DETAIL_CONTENT", content);
			_intent.putExtra("POST_DETAIL_REPLAY_NUM", pages);
			adapter.context.startActivity(_intent);
		}

	}
}
