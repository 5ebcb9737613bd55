/*
 * Opens the post detail screen for a tapped search result. The position indexes activity.posts
 * directly, so the shown list must be in the same order; sort and type are always sent as 1, and
 * no CIRCLE_ID extra is added.
 */
package cn.com.lanrerex.community.quanzi;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.com.lanrerex.community.base.bean.NewPostBean;

class SearchItemClickListener implements AdapterView.OnItemClickListener {

	final QuanZiSouSuoActivity activity;

	SearchItemClickListener(
			QuanZiSouSuoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		Intent i = new Intent(activity.context, TieZiXiangQingActivity.class);
		NewPostBean post = activity.posts.get(position);
		i.putExtra("POST_DETAIL_ID", post.getId());
		i.putExtra("POST_DETAIL_SORT", 1);
		i.putExtra("POST_DETAIL_TYPE", 1);
		i.putExtra("POST_DETAIL_CONTENT", post.getContent());
		i.putExtra("POST_DETAIL_REPLAY_NUM", post.getBackNumber());
		activity.context.startActivity(i);
	}
}
