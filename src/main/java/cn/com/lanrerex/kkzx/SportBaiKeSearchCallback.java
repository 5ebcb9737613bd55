package cn.com.lanrerex.kkzx;

import cn.com.lanrerex.patient.widget.SearchBarView;

import java.util.List;

class SportBaiKeSearchCallback implements SearchBarView.SearchCallback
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
		// Returns the activity's list itself, so later changes to it show up in the suggestions.
		return activity.categoryNames;
	}
}
