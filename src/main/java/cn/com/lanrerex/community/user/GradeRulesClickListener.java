/*
 * Opens the grade-rules screen on click. Unlike most listeners here, it makes no login check and
 * passes no extras.
 */
package cn.com.lanrerex.community.user;

import android.content.Intent;
import android.view.View;

class GradeRulesClickListener implements View.OnClickListener {
	final UserCenterActivity activity;

	GradeRulesClickListener(UserCenterActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		Intent gotoLevelIntent = new Intent(activity.context,
				GradeRulesActivity.class);
		activity.context.startActivity(gotoLevelIntent);
	}

}
