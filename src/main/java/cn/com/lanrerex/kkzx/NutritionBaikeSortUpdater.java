/*
 * Runnable posted by the sort load thread once loading ends: it builds a SortGroupAdapter over the
 * loaded category list, sets it on the activity's list view and hides the loading indicator.
 */
package cn.com.lanrerex.kkzx;

import android.view.View;

import cn.com.lanrerex.patient.entity.NutritionCategoryList;

class NutritionBaikeSortUpdater implements Runnable {
	
	final NutritionBaikeSortLoadThread loadThread;
	
	private final NutritionCategoryList data;
	
	NutritionBaikeSortUpdater(NutritionBaikeSortLoadThread thread, NutritionCategoryList data) {
		this.loadThread = thread;
		this.data = data;
	}
	
	@Override
    public void run() {
		NutritionBaikeSortListActivity.SortGroupAdapter adapter = loadThread.activity.new SortGroupAdapter(data.list);
		loadThread.activity.listView.setAdapter(adapter);
		loadThread.activity.setLoadingVisibility(View.GONE);
	}
}
