/*
 * Click handler that makes the clicked RadioButton the only checked button of its
 * SingleChoiceGroup.
 */
package cn.com.lanrerex.kkzx.devices.chart;

import android.view.View;
import android.widget.RadioButton;

/**
 * 单选监听实现类
 */
class SingleChoiceListener implements View.OnClickListener {

	final SingleChoiceGroup group;

	SingleChoiceListener(SingleChoiceGroup group) {
		this.group = group;
	}

	@Override
	public void onClick(View v) {
		// Clicking the already-checked button does nothing, so a choice cannot be cleared by
		// clicking it again.
		if (group.checkedView != v) {
			if (group.checkedView != null) {
				// 之前已有被选中的，取消之
				((RadioButton) group.checkedView).setChecked(false);
			}

			// 选中当前按钮
			((RadioButton) v).setChecked(true);

			group.checkedView = v;
		}
	}
}
