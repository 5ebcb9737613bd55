/*
 * Builds the NutritionBaikeItemList for the activity's sortName off the UI thread, then posts
 * NutritionBaikeListUpdater through the activity's handler to apply it.
 */
package cn.com.lanrerex.kkzx;

import cn.com.lanrerex.patient.entity.NutritionBaikeItemList;

class NutritionBaikeLoadThread extends Thread
{
	final NutritionBaikeListActivity activity;
	
	NutritionBaikeLoadThread(NutritionBaikeListActivity activity)
	{
		this.activity = activity;
	}
	
	public void run()
	{
		final NutritionBaikeItemList parent = new NutritionBaikeItemList(activity, activity.sortName);
		activity.handler.post(new NutritionBaikeListUpdater(this, parent));	
	}
}
