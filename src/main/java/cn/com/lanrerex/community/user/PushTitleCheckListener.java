package cn.com.lanrerex.community.user;

import android.view.View;
import android.widget.CompoundButton;

/**
 * Shows biaoqianLayout while its check box is checked and hides it when unchecked.
 */
class PushTitleCheckListener implements CompoundButton.OnCheckedChangeListener {
	
	final PushTitleActivity activity;

	PushTitleCheckListener(PushTitleActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Unchecking the other two boxes keeps only one panel open at a time.
		if(isChecked){
			activity.biaoqianLayout.setVisibility(View.VISIBLE);
			activity.biaoqingCheckBox.setChecked(false);
			activity.tupianCheckBox.setChecked(false);
		}else{
			activity.biaoqianLayout.setVisibility(View.GONE);
		}
	}

}
