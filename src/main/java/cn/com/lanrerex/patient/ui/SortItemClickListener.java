/*
 * Returns the tapped sort option from activity.mSortItems to the caller as result 4, with its
 * cardId as PXBH and its name as PXMC.
 */
package cn.com.lanrerex.patient.ui;

import android.view.View;
import android.widget.AdapterView;

import cn.com.lanrerex.patient.entity.SortItem;

/**
 * 排序条目点击监听器
 * 
 * 
 */
class SortItemClickListener implements AdapterView.OnItemClickListener {

	final SelectSortActivity activity;

	SortItemClickListener(SelectSortActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The click position indexes mSortItems directly, so that list must be the one the adapter
		// shows.
		SortItem item = activity.mSortItems.get(position);
		activity.getIntent().putExtra("PXBH", item.cardId);
		activity.getIntent().putExtra("PXMC", item.name);
		// 设置返回结果
		activity.setResult(4, activity.getIntent());
		activity.finish();
	}

}
