/*
 * Click handler that passes every click to its AskActivity, which then opens the image selector.
 */
package cn.com.lanrerex.kkzx.yszx;

import android.view.View;

class AskBackClickListener implements View.OnClickListener {

    final AskActivity activity;

    AskBackClickListener(AskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openImageSelector();
    }
}
