/*
 * Long press clears the digits typed so far for the numeric password, resetting the dot display in
 * a way that depends on whether a first password has already been set.
 */
package cn.com.lanrerex.kkzx;

import android.view.View;
import android.widget.ImageView;

import com.lanrerex.kkol.R;

class PrivacyPwdLongClickListener implements View.OnLongClickListener {
    final SetPrivacyNumPwdActivity activity;

    PrivacyPwdLongClickListener(SetPrivacyNumPwdActivity activity) {
        this.activity = activity;
    }

    public boolean onLongClick(View v) {
        if (activity.inputBuffer.length() > 0) {
            // With no first password the dots are removed entirely; otherwise the existing dots
            // are kept and each is reset to the input image.
            if (activity.firstPassword == null) {
                // 第一步
                activity.dotContainer.removeAllViews();
            } else {
                // 第二步
                int dotCount = activity.dotContainer.getChildCount();
                for (int i = 0; i < dotCount; i++) {
                    ImageView imageView = (ImageView)activity.dotContainer.getChildAt(i);
                    imageView.setImageResource(R.drawable.icon_privacy_dot_input);
                }
            }

            activity.inputBuffer.delete(0, activity.inputBuffer.length());

            if (activity.inputBuffer.length() == 0)
                activity.dotHint.setVisibility(View.INVISIBLE);
        }

        // Returns false, so the long press is not reported as consumed.
        return false;
    }
}
