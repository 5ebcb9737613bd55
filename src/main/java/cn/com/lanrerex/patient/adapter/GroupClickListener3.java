/*
 * Forwards a tap on a group row of the drug category list to the adapter's group callback, with
 * the position and expansion state captured at bind time and null as the third argument.
 */
package cn.com.lanrerex.patient.adapter;

import android.view.View;

class GroupClickListener3 implements View.OnClickListener {

	final DrugCategoryAdapter adapter;
	private final int groupPosition;
	private final boolean isExpanded;
	GroupClickListener3(DrugCategoryAdapter adapter, int groupPosition, boolean isExpanded) 
	{
		this.adapter = adapter;
		this.groupPosition = groupPosition;
		this.isExpanded = isExpanded;
	}

	@Override
	public void onClick(View v) 
	{
		if (null != adapter.groupClickListener)
			adapter.groupClickListener.onGroupClick(groupPosition, isExpanded, null);
	}

}
