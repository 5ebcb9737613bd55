/*
 * Builds a fresh AvatarPopupWindow on each click, stores it in activity.imageHelper and shows it
 * bottom-centred over empty_cart_view.
 */
package cn.com.lanrerex.community.user;

import android.view.Gravity;
import android.view.View;

import cn.com.lanrerex.community.R;
import cn.com.lanrerex.community.util.AvatarPopupWindow;

class PushTitleChooserClickListener implements View.OnClickListener {

	final PushTitleActivity activity;

	PushTitleChooserClickListener(PushTitleActivity activity) {
		this.activity=activity;
	}

	public void onClick(View v) {
		// A new window replaces the stored one on every click, wired to the activity's shared
		// clickListener.
		activity.imageHelper = new AvatarPopupWindow(activity, activity.clickListener);
		activity.imageHelper.showAtLocation((View) activity.findViewById(R.id.empty_cart_view),
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

	}


}
