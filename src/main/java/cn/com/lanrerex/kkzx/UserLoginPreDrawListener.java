/*
 * Runs before the first draw: it records the password-login view's top and bottom padding,
 * switches the login mode with true, then unregisters itself.
 */
package cn.com.lanrerex.kkzx;

import android.view.ViewTreeObserver;

class UserLoginPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    /**
	 * Host activity.
	 */
	final UserLoginActivity activity;
	
	UserLoginPreDrawListener(UserLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onPreDraw() {
		activity.paddingBottom = activity.userPasswordLoginTv.getPaddingBottom();
		activity.paddingTop = activity.userPasswordLoginTv.getPaddingTop();
		activity.switchLoginMode(true);
		// Removing the listener stops it from running before every later draw.
		activity.userPasswordLoginTv.getViewTreeObserver()
				.removeOnPreDrawListener(this);
		return true;
	}
}
