/*
 * Runs on the UI thread after a question without a photo gets its consult number. It calls the
 * optional Invoker, then opens FreeChatActivity for ConsultHelper.chatTarget with the SFJS "1" and
 * from "FROM_TWZX" extras.
 */
package cn.com.lanrerex.kkzx.yszx.utils;

import android.app.Activity;
import android.content.Intent;

import cn.com.lanrerex.kkzx.yszx.FreeChatActivity;

class StartChatRunnable implements Runnable {
    final PhotoUploadThread uploadThread;
    private final Invoker callback;
    private final Activity activity;
    StartChatRunnable(PhotoUploadThread uploadThread, final Invoker callback, final Activity activity) {
        this.uploadThread = uploadThread;
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public void run() {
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
