/*
 * Opens the sender's profile when an avatar in a private-message row is tapped, starting
 * PersonHomepageActivity from the PrivateMsgAdapter's context.
 */
package cn.com.lanrerex.community.user.adapter;

import android.content.Intent;
import android.view.View;

import cn.com.lanrerex.community.user.PersonHomepageActivity;

class PrivateMsgClickListener implements
		View.OnClickListener {
	final PrivateMsgAdapter adapter;
	private final String imageUrl;
	private final int userId;
	
	PrivateMsgClickListener(PrivateMsgAdapter adapter, String imageUrl, int userId) {
		this.adapter = adapter;
		this.imageUrl = imageUrl;
		this.userId = userId;
	}

	@Override
	public void onClick(View v) {
		// The avatar URL and user id come from the row as it was bound. The username extra is left
		// as an empty string.
		Intent intent = new Intent(adapter.context,
				PersonHomepageActivity.class);
		intent.putExtra("PERSON_PAGE_IMGURL", imageUrl);
		intent.putExtra("PERSON_PAGE_USERNAME", "");
		intent.putExtra("PERSON_PAGE_USERID", userId);
		adapter.context.startActivity(intent);
	}
	
}
