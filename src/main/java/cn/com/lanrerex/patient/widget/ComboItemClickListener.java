/*
 * Handles a pick in a ComboBox's list: it closes the popup, shows the chosen entry, and then
 * notifies the listener through both onItemClick overloads.
 */
package cn.com.lanrerex.patient.widget;

import android.view.View;
import android.widget.AdapterView;

/**
 * ComboBox自身列表的选项点击
 */
class ComboItemClickListener implements AdapterView.OnItemClickListener {
	final ComboBox combo;

	ComboItemClickListener(ComboBox combo) {
		this.combo = combo;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		combo.popupWindow.dismiss();
		// position indexes combo.items directly, so the list must show those items in the same
		// order.
		combo.textView.setText(combo.items[position]);
		if (combo.listener != null) {
			combo.listener.onItemClick(position);
			combo.listener.onItemClick(position, combo.items);
		}
	}
}
