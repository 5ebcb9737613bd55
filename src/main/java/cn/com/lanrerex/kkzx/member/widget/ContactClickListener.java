/*
 * Handles the add button of one phone book row by passing that row's contact to the list view's
 * select listener, if one is set.
 */
package cn.com.lanrerex.kkzx.member.widget;

import android.view.View;

import cn.com.lanrerex.kkzx.member.bean.PhoneBookContact;

class ContactClickListener implements View.OnClickListener {

	final PhoneBookListView.PhoneBookAdapter adapter;

	ContactClickListener(PhoneBookListView.PhoneBookAdapter adapter, PhoneBookContact contact) {
		this.adapter = adapter;
		this.contact = contact;
	}

	@Override
	public void onClick(View v) {
		// The listener is read at click time, so one set after the rows were bound still receives
		// clicks.
		if (adapter.phoneBookListView.phoneBookListener != null) {
			adapter.phoneBookListView.phoneBookListener.onAddClick(v, contact);
		}
	}

	private final PhoneBookContact contact;
}
