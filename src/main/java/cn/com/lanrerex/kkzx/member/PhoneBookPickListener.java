/*
 * Handles the add button on a phone book entry by returning that contact to the calling screen
 * under the "data" extra with RESULT_OK. It then finishes the activity so the caller's
 * onActivityResult receives it.
 */
package cn.com.lanrerex.kkzx.member;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import cn.com.lanrerex.kkzx.member.bean.PhoneBookContact;
import cn.com.lanrerex.kkzx.member.listener.AddClickListener;

class PhoneBookPickListener implements AddClickListener {
    final PhoneBookActivity activity;

    PhoneBookPickListener(PhoneBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAddClick(View v, PhoneBookContact contact) {
        Intent intent = new Intent();
        intent.putExtra("data", contact);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
