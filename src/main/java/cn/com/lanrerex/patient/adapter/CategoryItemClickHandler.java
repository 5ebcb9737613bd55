/*
 * Click listener for one DiseaseAdapter row in category mode; it passes its stored position to the
 * adapter listener's onCategoryItemClick and does nothing when that listener is null.
 */
package cn.com.lanrerex.patient.adapter;

import android.view.View;

class CategoryItemClickHandler implements View.OnClickListener {

	final DiseaseAdapter adapter;
	private final int position;

	CategoryItemClickHandler(DiseaseAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (adapter.listener != null) {
			adapter.listener.onCategoryItemClick(position);
		}
	}
}
