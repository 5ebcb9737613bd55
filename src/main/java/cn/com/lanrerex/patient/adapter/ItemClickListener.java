/*
 * Reports a tap on a disease list row by reading the adapter's listener and the item at the stored
 * position at click time, so the item comes from the list as it is then.
 */
package cn.com.lanrerex.patient.adapter;

import android.view.View;

import cn.com.lanrerex.patient.entity.BaikeItem;

class ItemClickListener implements View.OnClickListener {
	final  DiseaseListAdapter adapter;
	private final  int position;
	ItemClickListener(final DiseaseListAdapter adapter,int position) {
		this.adapter = adapter;
		
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (this.adapter.listener != null)
			this.adapter.listener.onDiseaseSelected(this.adapter.items.get(this.position));
	}
}
