/*
 * Opens PersonHomepageActivity for the author of the post shown in TopicDetail. It passes the user
 * id, avatar URL and name from that activity's package-visible fields, which loadData fills from
 * the post.
 */
package cn.com.lanrerex.community.topic;

import android.content.Intent;
import android.view.View;

import cn.com.lanrerex.community.user.PersonHomepageActivity;

class AuthorClickListener implements View.OnClickListener {

	final TopicDetail detail;

	AuthorClickListener(TopicDetail detail) {
		this.detail = detail;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(detail.context, PersonHomepageActivity.class);
		intent.putExtra("PERSON_PAGE_USERID", detail.userId);
		intent.putExtra("PERSON_PAGE_IMGURL", detail.imageUrl);
		intent.putExtra("PERSON_PAGE_USERNAME", detail.userName);
		detail.context.startActivity(intent);

	}

}
