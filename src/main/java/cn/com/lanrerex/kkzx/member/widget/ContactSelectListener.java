/*
 * Receives a contact chosen in the search results, closes the popup, then passes the contact on to
 * the popup's select listener when one is set.
 */
package cn.com.lanrerex.kkzx.member.widget;

import android.view.View;

import cn.com.lanrerex.kkzx.member.listener.AddClickListener;
import cn.com.lanrerex.kkzx.member.bean.PhoneBookContact;

class ContactSelectListener implements AddClickListener {
	ContactSelectListener(SearchPopup searchPopup) {
		this.searchPopup = searchPopup;
	}

	@Override
	public void onAddClick(View v, PhoneBookContact contact) {
		// The popup is dismissed, which clears the search text, before the caller handles the
		// selection.
		searchPopup.dismiss();
		if (searchPopup.selectListener != null) {
			searchPopup.selectListener.onAddClick(v, contact);
		}
	}

	final SearchPopup searchPopup;
}
