/*
 * Handles a tap on one weekday row of the week dialog: it flips the row's checkbox and the
 * matching item's flag, then asks the dialog to redraw the list.
 */
package cn.com.lanrerex.kkzx.zice.dialog;

import android.view.View;
import android.widget.AdapterView;

import cn.com.lanrerex.kkzx.zice.base.SelectItemAdapter;

class ItemClickListener implements AdapterView.OnItemClickListener {
	final WeekSelectDialog dialog;

	ItemClickListener(WeekSelectDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Assumes each row's tag is a SelectItemViewHolder, so the checkbox is toggled at once.
		SelectItemAdapter.SelectItemViewHolder holder = (SelectItemAdapter.SelectItemViewHolder) view.getTag();
		holder.checkBox.toggle();
		// The model flag is flipped separately so that weekItems, which the confirm button reads,
		// matches the checkbox.
		dialog.weekItems.get(position).setFlag(
				!dialog.weekItems.get(position).isFlag());
		dialog.refreshAdapter();
	}
}
