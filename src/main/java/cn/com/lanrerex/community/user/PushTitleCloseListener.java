/*
 * Closes PushTitleActivity by calling finish when the bound close view is clicked.
 */
package cn.com.lanrerex.community.user;

import android.view.View;

class PushTitleCloseListener implements View.OnClickListener {
    final PushTitleActivity activity;

    PushTitleCloseListener(PushTitleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
