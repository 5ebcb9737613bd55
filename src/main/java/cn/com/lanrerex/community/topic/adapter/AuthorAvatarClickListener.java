/*
 * Opens PersonHomepageActivity for the author of a list row's post. The post comes from the
 * clicked view's tag, which TopicAdapter.getView resets on the avatar at every bind. That lets
 * this single shared instance serve every row.
 */
package cn.com.lanrerex.community.topic.adapter;

import android.content.Intent;
import android.view.View;

import cn.com.lanrerex.community.base.bean.NewPostBean;
import cn.com.lanrerex.community.user.PersonHomepageActivity;

class AuthorAvatarClickListener implements View.OnClickListener {

	final TopicAdapter adapter;

	AuthorAvatarClickListener(TopicAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		NewPostBean post = (NewPostBean) v.getTag();
		// A view whose tag is still unset produces no navigation.
		if (post != null) {
			Intent intent = new Intent(adapter.context, PersonHomepageActivity.class);
			intent.putExtra("PERSON_PAGE_USERID", post.getUserId());
			intent.putExtra("PERSON_PAGE_IMGURL", post.getImageUrl());
			intent.putExtra("PERSON_PAGE_USERNAME", post.getNickName());
			adapter.context.startActivity(intent);
		}

	}

}
