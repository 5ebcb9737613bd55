/*
 * Runnable that finishes a list load on the activity's side: it wraps the loaded item list in a
 * new adapter, installs that adapter on the activity's list view and hides the loading view.
 */
package cn.com.lanrerex.kkzx;

import android.view.View;

import cn.com.lanrerex.patient.entity.NutritionBaikeItemList;

class NutritionBaikeListUpdater implements Runnable {
	
	final NutritionBaikeLoadThread loadThread;
	
	private final NutritionBaikeItemList data;
	
	NutritionBaikeListUpdater(NutritionBaikeLoadThread thread, NutritionBaikeItemList data) {
		this.loadThread = thread;
		this.data = data;
	}
	
	@Override
    public void run() {
		// NutritionBaikeAdapter is an inner class of the activity, so it is created through the
		// activity instance.
		NutritionBaikeListActivity.NutritionBaikeAdapter adapter = loadThread.activity.new NutritionBaikeAdapter(loadThread.activity.self, data.itemList);
		loadThread.activity.listView.setAdapter(adapter);
		loadThread.activity.loadingView.setVisibility(View.GONE);
	}
}
