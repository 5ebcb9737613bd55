/*
 * UI-thread step run after a photo upload succeeds. It toasts a fixed success message, calls the
 * optional Invoker, and opens FreeChatActivity for ConsultHelper.chatTarget with the same extras
 * StartChatRunnable uses. Because chatTarget is read when this step runs rather than when it was
 * queued, it opens whichever consult number is current at that moment.
 */
package cn.com.lanrerex.kkzx.yszx.utils;

import cn.com.lanrerex.kkzx.base.common.ToastUtils;

import android.app.Activity;
import android.content.Intent;

import cn.com.lanrerex.kkzx.yszx.FreeChatActivity;

class ToastStartChatRunnable implements Runnable {
    final PhotoUploadThread uploadThread;
    private final Invoker callback;
    private final Activity activity;
    ToastStartChatRunnable(PhotoUploadThread uploadThread, final Invoker callback, final Activity activity) {
        this.uploadThread = uploadThread;
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public void run() {
        ToastUtils.showToast(ReflectHelper.getAppInstance(), "提问成功!");

        if(callback != null){
            callback.call();
        }
        Intent chatIntent = new Intent(activity, FreeChatActivity.class);
        chatIntent.putExtra("SFJS", "1");
        chatIntent.putExtra("ZXBH", ConsultHelper.chatTarget);
        chatIntent.putExtra("from", "FROM_TWZX");
        activity.startActivity(chatIntent);
    }
}
