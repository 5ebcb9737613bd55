/*
 * Connects a SearchDropdownPopup to SportBaiKeActivity, offering its categoryNames as suggestions
 * and passing a chosen keyword to startSearch.
 */
package cn.com.lanrerex.kkzx;

import cn.com.lanrerex.patient.widget.SearchDropdownPopup;

import java.util.List;

class SportBaiKeSearchCallback implements SearchDropdownPopup.SearchCallback
{
	SportBaiKeActivity activity;

	SportBaiKeSearchCallback(SportBaiKeActivity activity)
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
