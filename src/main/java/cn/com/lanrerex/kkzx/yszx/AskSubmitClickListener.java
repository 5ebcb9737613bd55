/*
 * Click handler that passes every click to its AskActivity, which then opens the camera.
 */
package cn.com.lanrerex.kkzx.yszx;

import android.view.View;

class AskSubmitClickListener implements View.OnClickListener {

    final AskActivity activity;

    AskSubmitClickListener(AskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openCamera();
    }
}
