/*
 * Updates MeterLayout around an animation: the arrow becomes visible when the animation starts,
 * and when it ends both readings take the result's color and the result text shows its tips.
 */
package cn.com.lanrerex.kkzx.devices.widget;

import android.graphics.Color;
import android.view.View;
import android.view.animation.Animation;

class MeterAnimationListener implements Animation.AnimationListener {

    final MeterLayout owner;

    MeterAnimationListener(MeterLayout meterLayout) {
        owner = meterLayout;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        owner.arrowImage.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // owner.result is read only here, so it must be set before the animation ends;
        // Color.parseColor throws on an unparseable string.
        owner.systolicText.setTextColor(Color.parseColor(owner.result.getColor()));
        owner.diastolicText.setTextColor(Color.parseColor(owner.result.getColor()));
        owner.resultText.setText(owner.result.getTips());
    }

}
