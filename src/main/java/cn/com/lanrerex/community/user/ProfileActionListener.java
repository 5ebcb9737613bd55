/*
 * Click handler that opens the birthday picker through UserCommunityActivity.showBirthdayPicker.
 */
package cn.com.lanrerex.community.user;

import android.view.View;
import android.view.View.OnClickListener;

class ProfileActionListener implements OnClickListener {

	final UserCommunityActivity activity;

	ProfileActionListener(UserCommunityActivity current) {
		this.activity = current;
	}

	@Override
	public void onClick(View v) {
		activity.showBirthdayPicker();
	}
}
