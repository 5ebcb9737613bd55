/*
 * Filters the popup's contacts on every edit, keeping those whose name or number starts with the
 * typed text.
 */
package cn.com.lanrerex.kkzx.member.widget;

import android.text.Editable;
import android.text.TextWatcher;

import cn.com.lanrerex.kkzx.member.bean.PhoneBookContact;

import java.util.Iterator;

class SearchTextWatcher implements TextWatcher {

	SearchTextWatcher(SearchPopup searchPopup) {
		this.searchPopup = searchPopup;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		// Matching is a case-sensitive prefix test: empty text matches every contact, and "Li"
		// matches the name "Lin" but not "lin".
		String input = searchPopup.searchInput.getText().toString();
		searchPopup.filteredContacts.clear();
		Iterator<PhoneBookContact> iterator = searchPopup.contacts.iterator();
		do {
			if (!iterator.hasNext())
				break;
			PhoneBookContact phoneBook = iterator.next();
			if (input != null 
					&& (phoneBook.getName().startsWith(input) || phoneBook.getNumber().startsWith(input))) {
				searchPopup.filteredContacts.add(phoneBook);
			}
		} while (true);
		// The adapter shows filteredContacts directly, so notifying it is enough.
		searchPopup.resultAdapter.notifyDataSetChanged();
	}

	final SearchPopup searchPopup;
}
