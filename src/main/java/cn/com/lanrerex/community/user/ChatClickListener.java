/*
 * Forwards every click on the view it is attached to into ToChatActivity.sendMessage, keeping no
 * state of its own.
 */
package cn.com.lanrerex.community.user;

import android.view.View;

class ChatClickListener implements View.OnClickListener {

    final ToChatActivity activity;

    ChatClickListener(final ToChatActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        activity.sendMessage();

    }

}
