/*
 * Dialog that ignores the back key's press so it cannot be closed with back, while every other key
 * keeps BaseDialog's handling.
 */
package cn.com.lanrerex.patient.widget;

import android.content.Context;
import android.view.KeyEvent;

/**
 * 屏蔽返回键的对话框
 */
public class BackBlockingDialog extends BaseDialog {
    public BackBlockingDialog(Context context, int theme, int themeResId) {
        super(context, theme, themeResId);
    }

    public BackBlockingDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Returning here skips super, so the dialog's normal back handling for this press
            // never starts.
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
