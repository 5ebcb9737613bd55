/*
 * Opens the avatar photo-source popup, anchored to the R.id.parent view at the bottom centre with
 * no offset.
 */
package cn.com.lanrerex.community.user;

import android.view.Gravity;
import android.view.View;

import cn.com.lanrerex.community.R;
import cn.com.lanrerex.community.util.AvatarPopupWindow;

class AvatarPopupClickListener implements View.OnClickListener {
	final UserCenterActivity activity;

	AvatarPopupClickListener(UserCenterActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		// A new popup is built on every tap and stored in activity.photoPicker, the field
		// PhotoSourceClickListener dismisses.
		activity.photoPicker = new AvatarPopupWindow(activity,
				activity.clickListener);
		activity.photoPicker.showAtLocation((View) activity.findViewById(R.id.parent), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

	}

}
