/*
 * Click handler for buttons bound with RadioButtonGroup.bindButtons. It unchecks the group's
 * current selection, checks the clicked button and records it, so only one stays checked; clicking
 * the selected button does nothing.
 */
package cn.com.lanrerex.kkzx.base.util;

import android.view.View;
import android.widget.RadioButton;

class ButtonClickListener implements View.OnClickListener {

	final RadioButtonGroup manager;

	ButtonClickListener(RadioButtonGroup manager) {
		this.manager = manager;
	}

	@Override
	public void onClick(View v) {
		if (manager.selected != v) {
			if (manager.selected != null) {
				// 取消
				manager.selected.setChecked(false);
			}
			// 选中
			((RadioButton) v).setChecked(true);
			manager.selected = (RadioButton) v;
		}
	}
}
