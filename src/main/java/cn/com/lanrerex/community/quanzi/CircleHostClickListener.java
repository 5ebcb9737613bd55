/*
 * Opens PersonHomepageActivity for the first host listed on the circle detail screen.
 */
package cn.com.lanrerex.community.quanzi;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import cn.com.lanrerex.community.user.PersonHomepageActivity;

class CircleHostClickListener implements OnClickListener{
	final QuanZiXiangQingActivity activity;
	private final String imgUrl;
	private final String userName;
	/**
	 * The image URL and user name are fixed when the listener is built, while the user id is
	 * looked up again on each click.
	 */
	CircleHostClickListener(QuanZiXiangQingActivity activity, String imgUrl, String userName){
		this.activity = activity;
		this.imgUrl = imgUrl;
		this.userName = userName;
	}
	
	@Override
	public void onClick(View v) {
		// Needs at least one entry in activity.hosts; with an empty list get(0) fails.
		int userId = activity.hosts.get(0).getId();
		Intent intent = new Intent(activity.activity,PersonHomepageActivity.class);
		intent.putExtra("PERSON_PAGE_USERID", userId);
		intent.putExtra("PERSON_PAGE_IMGURL", imgUrl);
		intent.putExtra("PERSON_PAGE_USERNAME", userName);
		activity.activity.startActivity(intent);
	}

}
