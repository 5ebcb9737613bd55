/*
 * Row click handler for IndexedBkDiseaseAdapter. It keeps the position it was created for and, on
 * click, passes the item at that position in the adapter's current list to the adapter's selection
 * listener.
 */
package cn.com.lanrerex.patient.adapter;

import android.view.View;

class BkDiseaseClickListener implements View.OnClickListener {

	private final int position;
	final IndexedBkDiseaseAdapter adapter;

	BkDiseaseClickListener(IndexedBkDiseaseAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// Reads the listener and the list from the adapter at click time. A null listener makes
		// the click do nothing.
		if (adapter.listener != null) {
			adapter.listener.onBkDiseaseSelected(adapter.items.get(position));
		}
	}

}
