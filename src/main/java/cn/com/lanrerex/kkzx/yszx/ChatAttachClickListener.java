/*
 * Opens the doctor information screen for the chat's doctor code when tapped, and does nothing
 * while that code is still null.
 */
package cn.com.lanrerex.kkzx.yszx;

import android.view.View;

import cn.com.lanrerex.kkzx.yszx.utils.ConsultHelper;

class ChatAttachClickListener implements View.OnClickListener {

    final ChatActivity activity;

    ChatAttachClickListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.ysbh != null) {
            ConsultHelper.openDoctorInfo(activity, activity.ysbh);
        }
    }
}
