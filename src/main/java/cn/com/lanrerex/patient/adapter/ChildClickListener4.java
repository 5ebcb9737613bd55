/*
 * Forwards a tap on one child row of the drug category list to the adapter's child callback, using
 * the group and child positions fixed when the row was bound.
 */
package cn.com.lanrerex.patient.adapter;

import android.view.View;

class ChildClickListener4 implements View.OnClickListener {

	final DrugCategoryAdapter adapter;
	private final int groupPosition;
	private final int childPosition;
	ChildClickListener4(DrugCategoryAdapter adapter, int groupPosition, int childPosition) 
	{
		this.adapter = adapter;
		this.groupPosition = groupPosition;
		this.childPosition = childPosition;
	}

	@Override
	public void onClick(View v) 
	{
		// The callback is read from the adapter at click time, so clearing it after binding stops
		// the call.
		if (null != adapter.childClickListener)
			adapter.childClickListener.onChildClick(groupPosition, childPosition);
	}
}
