/*
 * Reports the tapped result row to the search popup's listener, clears the search field and closes
 * the popup; the listener is called first, so it gets the chosen item before the field is emptied.
 */
package cn.com.lanrerex.patient.widget;

import android.view.View;
import android.widget.AdapterView;

class SearchItemClickListener implements AdapterView.OnItemClickListener {

	final SearchDropdownPopup popup;

	SearchItemClickListener(SearchDropdownPopup p) {
		this.popup = p;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if(popup.listener!=null){
			popup.listener.onItemSelected(popup.adapter.getItem(position));
		}
		// popup上的edittext清空
		popup.searchEditText.setText("");
		popup.dismiss();
	}
}
