/*
 * Opens the contact search popup when a view is clicked. The popup is created once and kept in the
 * activity's sideBar field. The select listener and contacts are set again on every click, so the
 * popup always shows the most recently loaded list.
 */
package cn.com.lanrerex.kkzx.member;

import android.view.Gravity;
import android.view.View;

import cn.com.lanrerex.kkzx.member.widget.SearchPopup;

class PhoneBookClickListener implements View.OnClickListener {
    final PhoneBookActivity activity;

    PhoneBookClickListener(PhoneBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.sideBar == null) {
            activity.sideBar = new SearchPopup(activity);
        }
        activity.sideBar.setSelectListener(activity.selectListener);
        activity.sideBar.setContacts(activity.contacts);
        activity.sideBar.showAtLocation(v, Gravity.CENTER_HORIZONTAL, 0, 0);
    }
}
