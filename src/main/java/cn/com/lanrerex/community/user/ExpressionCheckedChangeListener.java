/*
 * Toggles a panel on the PushTitleActivity from a checkbox. Checking it shows biaoqingLayout and
 * unchecks biaoqianCheckBox and tupianCheckBox. Unchecking it hides the panel with GONE, so the
 * panel takes no layout space.
 */
package cn.com.lanrerex.community.user;

import android.view.View;
import android.widget.CompoundButton;

class ExpressionCheckedChangeListener implements CompoundButton.OnCheckedChangeListener{
	final PushTitleActivity activity;
	ExpressionCheckedChangeListener(PushTitleActivity fbiaoqianActivity_) {
		activity = fbiaoqianActivity_;
	}
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if(isChecked){
			activity.biaoqingLayout.setVisibility(View.VISIBLE);
			activity.biaoqianCheckBox.setChecked(false);
			activity.tupianCheckBox.setChecked(false);
		}else{
			activity.biaoqingLayout.setVisibility(View.GONE);
		}
	}
}
