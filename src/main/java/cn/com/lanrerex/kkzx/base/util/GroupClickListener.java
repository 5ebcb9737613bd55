/*
 * Click handler set on each layout passed to RadioButtonGroup.bindGroups. index is the layout's
 * position in that call and is used directly as an index into the group's collected button list.
 * It therefore picks the clicked layout's button only when each earlier layout contributed exactly
 * one RadioButton.
 */
package cn.com.lanrerex.kkzx.base.util;

import android.view.View;

class GroupClickListener implements View.OnClickListener {

	final RadioButtonGroup manager;
	private final int index;

	GroupClickListener(RadioButtonGroup manager, int index) {
		this.manager = manager;
		this.index = index;
	}

	@Override
	public void onClick(View v) {
		// An index past the end of the button list is ignored.
		if (index < manager.buttons.size()) {
			if (manager.selected == null) {
				manager.buttons.get(index).setChecked(true);
				manager.selected = manager.buttons.get(index);
			} else if (manager.buttons.get(index) != manager.selected) {
				manager.buttons.get(index).setChecked(true);
				manager.selected.setChecked(false);
				manager.selected = manager.buttons.get(index);
			}
		}
	}
}
