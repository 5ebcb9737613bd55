/*
 * Click handler for one post row in the user center; it opens TieZiXiangQingActivity with the
 * bound post's circle id, post id, content and reply count.
 */
package cn.com.lanrerex.community.user;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import cn.com.lanrerex.community.base.bean.NewPostBean;
import cn.com.lanrerex.community.quanzi.TieZiXiangQingActivity;

/**
 * 
 * <p>
 * Title: TopicItemClickListener
 * </p>
 * <p>
 * @Description: 话题item点击监听
 * </p>
 */
class TopicItemClickListener implements OnClickListener {

	final UserCenterFragment fragment;
	/**
	 * Each row gets its own listener holding its NewPostBean, created in
	 * UserCenterFragment.addPostItems.
	 */
	private final NewPostBean bean;

	TopicItemClickListener(final UserCenterFragment current, final NewPostBean bean) {
		this.fragment = current;
		this.bean = bean;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(fragment.context, TieZiXiangQingActivity.class);
		intent.putExtra("CIRCLE_ID", bean.getCricleId());
		intent.putExtra("POST_DETAIL_ID", bean.getId());
		// Sort and type extras are fixed at 1 for every row opened from this screen.
		intent.putExtra("POST_DETAIL_SORT", 1);
		intent.putExtra("POST_DETAIL_TYPE", 1);
		intent.putExtra("POST_DETAIL_CONTENT", bean.getContent());
		// The reply count sent is the same number shown on the row.
		intent.putExtra("POST_DETAIL_REPLAY_NUM", bean.getBackNumber());
		fragment.context.startActivity(intent);
	}
}
