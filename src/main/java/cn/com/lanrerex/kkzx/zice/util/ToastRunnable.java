/*
 * Shows a long toast at the default position with the stored Activity and text;
 * ActivityUtils.showLongToast posts it via runOnUiThread after applying its translator.
 */
package cn.com.lanrerex.kkzx.zice.util;

import android.app.Activity;
import android.widget.Toast;

/**
 * 不将Toast放置在屏幕中
 */
class ToastRunnable implements Runnable {

    /**
     * 隶属于当前Activity
     */
    private final Activity activity;
    /**
     * Toast显示的文字
     */
    private final String text;

    /**
     * Toast显示方法类的构造
     *
     * @param _acticity 隶属于当前Activity
     * @param _text     Toast显示的文字
     */
    ToastRunnable(final Activity _acticity, final String _text) {
        activity = _acticity;
        text = _text;
    }

    @Override
    public void run() {
        Toast.makeText(activity, text, Toast.LENGTH_LONG).show();
    }
}
