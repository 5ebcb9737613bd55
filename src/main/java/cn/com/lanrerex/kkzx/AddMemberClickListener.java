/*
 * Click handler that closes AddMemberActivity's popupWindow through the activity's own
 * dismissPopup method.
 */
package cn.com.lanrerex.kkzx;

import android.view.View;

class AddMemberClickListener implements View.OnClickListener {
	final AddMemberActivity activity;

	AddMemberClickListener(AddMemberActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.dismissPopup(activity.popupWindow);
	}

}
