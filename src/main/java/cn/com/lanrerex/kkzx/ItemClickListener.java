/*
 * Row click handler for the home page list: the clicked view's tag holds the adapter position, and
 * a record row passes the click to its own dateHelper along with the current member.
 */
package cn.com.lanrerex.kkzx;

import android.view.View;

import cn.com.lanrerex.patient.entity.DzdaAdapterEntity;

/**
 * 某一项的单击事件
 */
class ItemClickListener implements View.OnClickListener {

	final HomePageActivity activity;

	ItemClickListener(HomePageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The tag must be an Integer position; a missing tag fails on unboxing.
		int index = (Integer) v.getTag();
		Object item = activity.adapter.getItem(index);
		if (item != null && item instanceof DzdaAdapterEntity) {
			((DzdaAdapterEntity) item).dateHelper.onItemClick(activity.currentMember, (DzdaAdapterEntity) item);
		}
	}

}
