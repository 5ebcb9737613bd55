/*
 * Forwards a tap on one row's add button, with that row's contact, to the adapter's current
 * AddClickListener, if one is set.
 */
package cn.com.lanrerex.kkzx.member.adapter;

import android.view.View;

import cn.com.lanrerex.kkzx.member.bean.PhoneBookContact;

class ContactClickListener implements View.OnClickListener {

	final ContactAdapter adapter;
	private final PhoneBookContact contact;

	ContactClickListener(ContactAdapter adapter, PhoneBookContact contact) {
		this.adapter = adapter;
		this.contact = contact;
	}

	@Override
	public void onClick(View view) {
		// The adapter's listener is read at tap time, not when this object is built.
		if (adapter.clickListener != null) {
			adapter.clickListener.onAddClick(view, this.contact);
		}
	}

}
