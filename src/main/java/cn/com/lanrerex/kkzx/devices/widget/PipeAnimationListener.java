/*
 * Copies each animated value into PipeLayout's gauge angle, and clears the animating flag once the
 * fraction reaches 1.
 */
package cn.com.lanrerex.kkzx.devices.widget;

import android.animation.ValueAnimator;

class PipeAnimationListener implements ValueAnimator.AnimatorUpdateListener {

    final PipeLayout owner;

    PipeAnimationListener(PipeLayout pipeLayout) {
        owner = pipeLayout;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Parsing the text needs integer animated values; a float such as 12.5 throws
        // NumberFormatException.
        int angle = Integer.parseInt(animation.getAnimatedValue().toString());
        owner.gaugeView.setAngle(angle);
        if (animation.getAnimatedFraction() >= 1.0F)
            owner.animating = false;
    }

}
