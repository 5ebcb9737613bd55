/*
 * Animation listener for the privacy number screen. When an animation starts it shows two dots and
 * removes the button's background; when the animation is cancelled it hides the dots and restores
 * that background.
 */
package cn.com.lanrerex.kkzx;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.nineoldandroids.animation.Animator;
import com.lanrerex.kkol.R;

class PrivacyDotAnimationListener implements
		Animator.AnimatorListener {

	private final ImageView leftDot;
	private final ImageView rightDot;
	private final Button confirmButton;
	final VerifyPrivacyNumPwdActivity privacyPwdActivity;

	PrivacyDotAnimationListener(VerifyPrivacyNumPwdActivity activity,
			ImageView leftDot, ImageView rightDot, Button confirmButton) {
		privacyPwdActivity = activity;
		this.leftDot = leftDot;
		this.rightDot = rightDot;
		this.confirmButton = confirmButton;
	}

	@Override
	public void onAnimationStart(Animator arg0) {
		leftDot.setVisibility(View.VISIBLE);
		rightDot.setVisibility(View.VISIBLE);
		confirmButton.setBackgroundDrawable(null);
	}

	@Override
	public void onAnimationEnd(Animator arg0) {

	}

	@Override
	public void onAnimationCancel(Animator arg0) {
		leftDot.setVisibility(View.GONE);
		rightDot.setVisibility(View.GONE);
		confirmButton.setBackgroundResource(R.drawable.icon_bg_privacy_number);

	}

	@Override
	public void onAnimationRepeat(Animator arg0) {

	}
}
