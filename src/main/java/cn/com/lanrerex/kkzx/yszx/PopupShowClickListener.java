/*
 * Shows the folder popup as a drop-down under bottomLayout with the dir animation, and dims the
 * whole window to alpha 0.3 until PopupDismissListener restores it.
 */
package cn.com.lanrerex.kkzx.yszx;

import android.view.View;
import android.view.WindowManager;

class PopupShowClickListener implements View.OnClickListener {

    final ImageSelectActivity activity;

    PopupShowClickListener(ImageSelectActivity activity) {
        this.activity=activity;
    }

    public void onClick(View v) {
        activity.folderPopup.setAnimationStyle(R.style.anim_popup_dir);
        activity.folderPopup.showAsDropDown(activity.bottomLayout, 0, 0);
        //使背景变暗
        WindowManager.LayoutParams params = activity.getWindow()
                .getAttributes();
        params.alpha = 0.3f;
        // The alpha takes effect only once the changed params are written back to the window.
        activity.getWindow().setAttributes(params);
    }
}
