/*
 * Row click handler for IndexedDiseaseAdapter. It keeps the position it was created for and, on
 * click, passes the item at that position in the adapter's current list to the adapter's selection
 * listener, if one is set.
 */
package cn.com.lanrerex.patient.adapter;

import android.view.View;

class DiseaseClickListener implements View.OnClickListener {

	private final int position;
	final IndexedDiseaseAdapter adapter;

	DiseaseClickListener(IndexedDiseaseAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (adapter.listener != null) {
			adapter.listener.onDiseaseSelected(adapter.items.get(position));
		}
	}
	
}
