/*
 * Starts MyRecordActivity from UserDataActivity on click, with no extras; UserDataActivity itself
 * is the launching context.
 */
package cn.com.lanrerex.community.user;

import android.content.Intent;
import android.view.View;

import cn.com.lanrerex.community.main.MyRecordActivity;

class OpenMyRecordListener implements View.OnClickListener {
    final UserDataActivity activity;

    OpenMyRecordListener(UserDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, MyRecordActivity.class);
        activity.startActivity(intent);
    }
}
