/*
 * Works like FloatUpdateListener for integers: each frame shows the animator's int value between
 * the CountTextView's left and right text. The last frame sets the view idle and calls its end
 * listener with null.
 */
package cn.com.lanrerex.kkzx.devices.widget;

import android.animation.ValueAnimator;

class IntUpdateListener implements ValueAnimator.AnimatorUpdateListener {

	final CountTextView view;

	IntUpdateListener(CountTextView view) {
		this.view = view;
	}
	
	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		view.setText(String.format("%s%s%s", view.leftText, animation.getAnimatedValue()+ "", view.rightText));
		if (animation.getAnimatedFraction() >= 1) {
			view.state = CountTextView.STATE_IDLE;
			if (view.endListener != null) {
				view.endListener.onAnimationEnd(null);
			}
		}
	}
}
