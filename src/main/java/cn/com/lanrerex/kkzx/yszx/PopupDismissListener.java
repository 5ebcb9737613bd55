/*
 * When the folder popup closes, sets ImageSelectActivity's window alpha back to 1, undoing the 0.3
 * dimming from PopupShowClickListener.
 */
package cn.com.lanrerex.kkzx.yszx;

import android.view.WindowManager;
import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {

    final ImageSelectActivity activity;

    PopupDismissListener(ImageSelectActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onDismiss() {
        WindowManager.LayoutParams params = activity.getWindow()
                .getAttributes();
        params.alpha = 1f;
        activity.getWindow().setAttributes(params);
    }
}
