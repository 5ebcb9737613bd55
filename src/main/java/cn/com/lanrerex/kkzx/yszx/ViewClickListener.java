/*
 * Avatar-click listener for the FreeChatActivity chat adapter that passes the activity, cast to
 * Activity, and the clicked view to ConsultHelper.openMyAccount.
 */
package cn.com.lanrerex.kkzx.yszx;

import android.app.Activity;
import android.view.View;

import cn.com.lanrerex.kkzx.yszx.adapter.ChatAdapter;
import cn.com.lanrerex.kkzx.yszx.utils.ConsultHelper;

class ViewClickListener implements ChatAdapter.OnAvatarClickListener {

    final FreeChatActivity activity;

    ViewClickListener(FreeChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ConsultHelper.openMyAccount((Activity) activity, v);
    }
}
