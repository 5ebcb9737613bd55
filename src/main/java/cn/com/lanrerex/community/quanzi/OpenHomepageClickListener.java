/*
 * Opens the post owner's personal homepage. It passes the activity's ownerId, headImageUrl and
 * userName as the PERSON_PAGE_USERID, PERSON_PAGE_IMGURL and PERSON_PAGE_USERNAME extras.
 */
package cn.com.lanrerex.community.quanzi;

import android.content.Intent;
import android.view.View;

import cn.com.lanrerex.community.user.PersonHomepageActivity;

class OpenHomepageClickListener implements View.OnClickListener {

	final TieZiXiangQingActivity activity;

	OpenHomepageClickListener(TieZiXiangQingActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity.context, PersonHomepageActivity.class);
		intent.putExtra("PERSON_PAGE_USERID", activity.ownerId);
		intent.putExtra("PERSON_PAGE_IMGURL", activity.headImageUrl);
		intent.putExtra("PERSON_PAGE_USERNAME", activity.userName);
		activity.context.startActivity(intent);
	}
}
