/*
 * Opens PersonHomepageActivity for the circle's admin from the detail screen, passing adminUserId,
 * adminImageUrl and the activity's type field as the three PERSON_PAGE extras.
 */
package cn.com.lanrerex.community.quanzi;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import cn.com.lanrerex.community.user.PersonHomepageActivity;

class CircleDetailPersonClickListener implements OnClickListener{
	final QuanZiXiangQingActivity activity;
	CircleDetailPersonClickListener(QuanZiXiangQingActivity activity ){
		this.activity=activity;
	}
	
	@Override
	public void onClick(View v) {
		// Values are read at click time, and the new screen is started from the detail screen's
		// activity field.
		Intent intent = new Intent(activity.activity,PersonHomepageActivity.class);
		intent.putExtra("PERSON_PAGE_USERID", activity.adminUserId);
		intent.putExtra("PERSON_PAGE_IMGURL", activity.adminImageUrl);
		intent.putExtra("PERSON_PAGE_USERNAME", activity.type);
		activity.activity.startActivity(intent);
	}

}
