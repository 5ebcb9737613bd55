/*
 * Click callback that delivers the Activity, the clicked view and an IMMessage.
 */
package cn.com.lanrerex.kkzx.yszx.callback;

import android.app.Activity;
import android.view.View;

import cn.com.lanrerex.kkzx.yszx.im.model.IMMessage;

public interface OnIMMessageClickListener {
    void onClick(Activity activity, View view, IMMessage message);
}
