/*
 * Stores the tag titles from a string-list query on the activity, where the tag selector callback
 * reads them as its items.
 */
package cn.com.lanrerex.kkzx;

import cn.com.lanrerex.patient.base.SearchActivity;

import java.util.List;

class GeneBaikeTagListCallback implements SearchActivity.OnStringListListener {
	final GeneBaikeListActivity activity;
	GeneBaikeTagListCallback(GeneBaikeListActivity activity) {
		this.activity=activity;
	}
	
	@Override
	public void onResult(List<String> result) {
		activity.titles = result;
	}

}
