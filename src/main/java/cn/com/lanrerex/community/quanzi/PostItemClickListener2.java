/*
 * Opens the detail screen for a tapped search result. It passes the post's id, content and reply
 * count, with POST_DETAIL_SORT and POST_DETAIL_TYPE both fixed at 1.
 */
package cn.com.lanrerex.community.quanzi;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.com.lanrerex.community.base.bean.NewPostBean;

class PostItemClickListener2 implements AdapterView.OnItemClickListener {

	final PostSearchActivity activity;

	PostItemClickListener2(PostSearchActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(activity.context,TieZiXiangQingActivity.class);
		// position indexes posts directly, so the list must show posts in the same order with no
		// header rows.
		NewPostBean post = activity.posts.get(position);
		intent.putExtra("POST_DETAIL_ID", post.getId());
		intent.putExtra("POST_DETAIL_SORT", 1);
		intent.putExtra("POST_DETAIL_TYPE", 1);
		intent.putExtra("POST_DETAIL_CONTENT",post.getContent());
		intent.putExtra("POST_DETAIL_REPLAY_NUM",post.getBackNumber());
		activity.context.startActivity(intent);
	}
}
