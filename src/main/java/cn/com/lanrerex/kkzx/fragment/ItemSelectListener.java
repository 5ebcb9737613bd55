/*
 * Item click handler for the report type list: it puts reportTypeNames at the clicked position
 * into reportTypeView, using empty text for a null name, then passes reportTypePopup to
 * togglePopup.
 */
package cn.com.lanrerex.kkzx.fragment;

import android.view.View;
import android.widget.AdapterView;

class ItemSelectListener implements AdapterView.OnItemClickListener {
	final ReportEditFragment  owner;

	ItemSelectListener(ReportEditFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String categoryName = this.owner.reportTypeNames.get(position);
		this.owner.reportTypeView.setText(categoryName == null ? "" : categoryName);
		this.owner.togglePopup(this.owner.reportTypePopup);
	}
}
