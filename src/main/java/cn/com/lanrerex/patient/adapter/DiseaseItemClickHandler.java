/*
 * Click listener for one DiseaseAdapter row outside category mode; it passes its stored position
 * to the adapter listener's onItemClick.
 */
package cn.com.lanrerex.patient.adapter;

import android.view.View;

class DiseaseItemClickHandler implements View.OnClickListener {

	final DiseaseAdapter adapter;
	private final int position;

	DiseaseItemClickHandler(DiseaseAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.listener.onItemClick(position);
	}
}
