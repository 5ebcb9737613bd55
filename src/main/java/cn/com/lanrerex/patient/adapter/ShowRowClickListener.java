/*
 * Shared click handler for FormsShowAdapter rows: it takes the position from the clicked view's
 * tag and, when that position indexes the adapter's items, passes the entry to the adapter's
 * listener if set.
 */
package cn.com.lanrerex.patient.adapter;

import android.view.View;

import cn.com.lanrerex.patient.entity.CheckItem;

/**
 * 行项点击监听器
 * 
 */
class ShowRowClickListener implements View.OnClickListener {
	FormsShowAdapter owner;

	ShowRowClickListener(FormsShowAdapter adapter) {
		owner = adapter;
	}

	@Override
	public void onClick(View v) {
		int index = (Integer) v.getTag();
		int count = owner.items.size();
		if (count > 0 && index >= 0 && index < count) {

			CheckItem entry = owner.items.get(index);
			if (null != owner.listener) {
				owner.listener.onItemSelected(entry);
			}
		}
	}
}
