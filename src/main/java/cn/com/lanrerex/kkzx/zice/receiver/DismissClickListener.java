/*
 * Close-button handler for AlarmMessage that finishes the activity and stops its ringtone; the
 * player is released only later, in onDestroy.
 */
package cn.com.lanrerex.kkzx.zice.receiver;

import android.app.Activity;
import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final AlarmMessage message;

    DismissClickListener(AlarmMessage message){
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        ((Activity)message.context).finish();
        message.mediaPlayer.stop();
    }

}
