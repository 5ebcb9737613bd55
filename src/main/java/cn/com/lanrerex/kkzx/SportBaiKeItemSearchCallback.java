/*
 * Connects a SearchDropdownPopup to SportBaiKeItemActivity. The popup takes its suggestions from
 * the activity's categoryNames list, and a picked keyword starts the activity's search.
 */
package cn.com.lanrerex.kkzx;

import cn.com.lanrerex.patient.widget.SearchDropdownPopup;

import java.util.List;

class SportBaiKeItemSearchCallback implements SearchDropdownPopup.SearchCallback
{
	SportBaiKeItemActivity activity;

	SportBaiKeItemSearchCallback(SportBaiKeItemActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onItemSelected(String keyword)
	{
		activity.startSearch(keyword);
	}

	@Override
	public List<String> getItems()
	{
		return activity.categoryNames;
	}
}
