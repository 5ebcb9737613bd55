/*
 * Receives the contacts loaded by ContactLoadTask and stores them on the activity, where the
 * search popup reads them. It also binds the list view's side index indicator to the same list.
 */
package cn.com.lanrerex.kkzx.member;

import java.util.List;

import cn.com.lanrerex.kkzx.member.bean.PhoneBookContact;
import cn.com.lanrerex.kkzx.member.task.ContactLoadTask;

class PhoneBookLoadListener implements ContactLoadTask.ContactsLoadCallback {
    final PhoneBookActivity activity;

    PhoneBookLoadListener(PhoneBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContactsLoaded(List<PhoneBookContact> contacts) {
        activity.contacts = contacts;
        activity.listView.bindSideBar(activity.indicatorLayout, contacts);
    }
}
