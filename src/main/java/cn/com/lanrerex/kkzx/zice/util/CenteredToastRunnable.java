/*
 * Shows a short toast with the stored Activity and text when run, optionally centered;
 * ActivityUtils.showToast posts it through runOnUiThread after applying its translator.
 */
package cn.com.lanrerex.kkzx.zice.util;

import android.app.Activity;
import android.view.Gravity;
import android.widget.Toast;

/**
 * 显示短时间Toast, 可放置在屏幕中心
 */
class CenteredToastRunnable implements Runnable {

    /**
     * 隶属于当前Activity
     */
    private final Activity activity;
    /**
     * Toast显示的文字
     */
    private final String text;
    /**
     * 标识Toast是否显示在屏幕中心
     */
    private final boolean centered;

    /**
     * Toast显示方法类的构造
     *
     * @param _acticity 隶属于当前Activity
     * @param _text     Toast显示的文字
     * @param _centered 标识Toast是否显示在屏幕中心
     */
    CenteredToastRunnable(final Activity _acticity, final String _text, final boolean _centered) {
        activity = _acticity;
        text = _text;
        centered = _centered;
    }

    @Override
    public void run() {
        final Toast toast = Toast.makeText(activity, text, Toast.LENGTH_SHORT);
        // Gravity.CENTER with zero offsets puts the toast in the middle of the screen; otherwise
        // the system default position is kept.
        if (centered) toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
