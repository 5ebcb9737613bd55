/*
 * Exit-tips dialog callback for a login prompt: confirm opens UserLoginActivity without finishing
 * the photo activity, cancel finishes the photo activity, and dismissal does nothing.
 */
package cn.com.lanrerex.kkzx;

import android.view.View;

import cn.com.lanrerex.patient.dialog.ExitTipsDialog;
import cn.com.lanrerex.patient.util.ActivityUtil;

class PhotoLoginPromptListener implements ExitTipsDialog.Callback {

    final ReportTakePhotosActivity activity;

    PhotoLoginPromptListener(ReportTakePhotosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(View view) {
        ActivityUtil.startActivity(activity, UserLoginActivity.class);
    }

    @Override
    public void onCancel(View view) {
        activity.finish();
    }

    @Override
    public void onDismissed() {

    }
}
