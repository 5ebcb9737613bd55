/*
 * Click handler that closes the activity's popup window by passing it to the activity's own
 * dismiss method.
 */
package cn.com.lanrerex.kkzx;

import android.view.View;

class AddMemberClickListener2 implements View.OnClickListener {
    final AddMemberActivity activity;

    AddMemberClickListener2(AddMemberActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.dismissPopup(activity.popupWindow);
    }
}
