/*
 * Handles a click on a form row's name: it reads the position tag set in getView, checks it
 * against the adapter's items, and passes that item to the selection listener if one is set.
 */
package cn.com.lanrerex.patient.adapter;

import android.view.View;

import cn.com.lanrerex.patient.entity.CheckItemTemplate;

class RowClickListener implements View.OnClickListener {
	final FormsInputAdapter adapter;

	RowClickListener(FormsInputAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		int clickedPosition = (Integer) v.getTag();

		int totalSize = this.adapter.items.size();
		if (totalSize > 0 && clickedPosition >= 0 && clickedPosition < totalSize) {
			CheckItemTemplate item = this.adapter.items.get(clickedPosition);
			if (this.adapter.selectionListener != null)
				this.adapter.selectionListener.onRowSelected(item);
		}
	}
}
