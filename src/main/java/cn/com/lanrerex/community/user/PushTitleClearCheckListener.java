/*
 * Unchecks the activity's faceCheckBox on click; if that changes its state, any change listener on
 * the box fires as a result.
 */
package cn.com.lanrerex.community.user;

import android.view.View;

class PushTitleClearCheckListener implements View.OnClickListener {

    final PushTitleActivity2 activity;

    PushTitleClearCheckListener(final PushTitleActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        activity.faceCheckBox.setChecked(false);
    }

}
