/*
 * Checking shows biaoqingLayout and unchecks biaoqianCheckBox and tupianCheckBox, leaving this box
 * the only one of the three checked. Unchecking hides the layout and leaves the other boxes as
 * they are.
 */
package cn.com.lanrerex.community.user;

import android.view.View;
import android.widget.CompoundButton;

/**
 * 表情：选中时显示 biaoqingLayout 并取消另外两个选项，取消时只隐藏它。
 */
class PushTitleFirstCheckListener implements CompoundButton.OnCheckedChangeListener {

	final PushTitleActivity activity;

	PushTitleFirstCheckListener(PushTitleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			activity.biaoqingLayout.setVisibility(View.VISIBLE);
			activity.biaoqianCheckBox.setChecked(false);
			activity.tupianCheckBox.setChecked(false);
		} else {
			activity.biaoqingLayout.setVisibility(View.GONE);
		}
	}
}
