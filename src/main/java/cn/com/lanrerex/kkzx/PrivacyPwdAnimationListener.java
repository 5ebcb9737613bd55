/*
 * Shows two dot images and removes the button background when the animation starts, and hides the
 * dots and restores the button background when it is cancelled; ending or repeating changes
 * nothing.
 */
package cn.com.lanrerex.kkzx;

import com.nineoldandroids.animation.Animator;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.lanrerex.kkol.R;

class PrivacyPwdAnimationListener implements Animator.AnimatorListener {
    private final ImageView dotOne;
    private final ImageView dotTwo;
    private final Button button;

    final SetPrivacyNumPwdActivity activity;

    PrivacyPwdAnimationListener(SetPrivacyNumPwdActivity activity, ImageView dotOne, ImageView dotTwo, Button button) {
        this.activity = activity;
        this.dotOne = dotOne;
        this.dotTwo = dotTwo;
        this.button = button;
    }

    public void onAnimationStart(Animator animator) {
        dotOne.setVisibility(View.VISIBLE);
        dotTwo.setVisibility(View.VISIBLE);
        // Resource id 0 clears the background.
        button.setBackgroundResource(0);
    }

    public void onAnimationEnd(Animator animator) {

    }

    /**
     * The original look comes back only on cancel, so an animation that ends normally leaves the
     * dots visible.
     */
    public void onAnimationCancel(Animator animator) {
        dotOne.setVisibility(View.GONE);
        dotTwo.setVisibility(View.GONE);
        button.setBackgroundResource(R.drawable.icon_bg_privacy_number);
    }

    public void onAnimationRepeat(Animator animator) {

    }
}
