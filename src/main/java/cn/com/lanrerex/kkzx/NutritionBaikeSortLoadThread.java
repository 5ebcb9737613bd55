/*
 * Background thread that loads the category list and the full item list for the sort activity. It
 * indexes each item by its swmc into the activity's itemsByName, then posts a
 * NutritionBaikeSortUpdater to the activity's handler so the list view is filled on the handler's
 * thread.
 */
package cn.com.lanrerex.kkzx;

import cn.com.lanrerex.patient.entity.NutritionBaikeItemList;
import cn.com.lanrerex.patient.entity.NutritionCategoryList;
import cn.com.lanrerex.patient.reflect.NutritionBaikeItem;

class NutritionBaikeSortLoadThread extends Thread {
	
	final NutritionBaikeSortListActivity activity;
	
	NutritionBaikeSortLoadThread(NutritionBaikeSortListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		NutritionCategoryList sortGroupList = new NutritionCategoryList(activity.activity);
		
		activity.dataLoader = new NutritionBaikeItemList(activity.activity, null);
		
		for (NutritionBaikeItem item : activity.dataLoader.itemList) {
			activity.itemsByName.put(item.swmc, item);
		}
		
		// Posting rather than calling directly keeps the adapter and view work off this background
		// thread.
		activity.handler.post(new NutritionBaikeSortUpdater(this, sortGroupList));
	}
}
