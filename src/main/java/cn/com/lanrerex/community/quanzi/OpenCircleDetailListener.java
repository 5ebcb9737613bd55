/*
 * Opens QuanZiXiangQingActivity for the current circle, passing its id, icon URL, title and admin
 * name. These are read from the activity at click time, so later changes to those fields are
 * picked up.
 */
package cn.com.lanrerex.community.quanzi;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class OpenCircleDetailListener implements OnClickListener {

	final QuanZiTieZiActivity activity;

	OpenCircleDetailListener(QuanZiTieZiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity.activity, QuanZiXiangQingActivity.class);

		intent.putExtra("CIRCLE_DETAIL_ID", activity.circleId);
		intent.putExtra("CIRCLE_DETAIL_URL", activity.circleIconUrl);
		intent.putExtra("CIRCLE_DETAIL_TITLE", activity.circleTitle);
		intent.putExtra("CIRCLE_DETAIL_ADMIN", activity.adminName);

		activity.activity.startActivity(intent);
	}

}
