/*
 * Single-method callback that performs an action on a given Activity.
 */
package cn.com.lanrerex.kkzx.yszx.callback;

import android.app.Activity;

public interface OnActivityActionListener {

    /**
     * 接口回调
     * 
     * @param activity
     */
    void onAction(Activity activity);

}
