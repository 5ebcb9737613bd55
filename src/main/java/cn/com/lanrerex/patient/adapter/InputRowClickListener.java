/*
 * Shared click handler for FormsInputAdapter2 rows: it reads the position from the clicked view's
 * tag and, when that position indexes the adapter's items, hands the entry to the adapter's
 * listener if one is set.
 */
package cn.com.lanrerex.patient.adapter;

import android.view.View;

import cn.com.lanrerex.patient.entity.CheckItemTemplate;

/**
 * 行项点击监听器
 * 
 */
class InputRowClickListener implements View.OnClickListener {
	FormsInputAdapter2 owner;

	InputRowClickListener(FormsInputAdapter2 adapter) {
		owner = adapter;
	}

	@Override
	public void onClick(View v) {
		int index = (Integer) v.getTag();
		int count = owner.items.size();
		if (count > 0 && index >= 0 && index < count) {

			CheckItemTemplate entry = owner.items.get(index);
			if (null != owner.listener) {
				owner.listener.onRowSelected(entry);
			}
		}
	}
}
