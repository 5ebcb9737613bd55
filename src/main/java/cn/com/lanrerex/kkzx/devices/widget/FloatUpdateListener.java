/*
 * Writes each animated float of a CountTextView through its "##0.0" format, between the left and
 * right text, so 1499.96 shows as "1500.0". On the final frame it marks the view idle and calls
 * the end listener with a null animation.
 */
package cn.com.lanrerex.kkzx.devices.widget;

import android.animation.ValueAnimator;

class FloatUpdateListener implements ValueAnimator.AnimatorUpdateListener {

	final CountTextView view;

	FloatUpdateListener(CountTextView view) {
		this.view = view;
	}
	
	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		view.setText(String.format("%s%s%s", view.leftText, view.decimalFormat.format(Float.parseFloat(animation.getAnimatedValue().toString()))+ "", view.rightText));
		if (animation.getAnimatedFraction() >= 1) {
			view.state = CountTextView.STATE_IDLE;
			if (view.endListener != null) {
				view.endListener.onAnimationEnd(null);
			}
		}
	}
}
