/*
 * Shows tupianLayout while its check box is checked and hides it when unchecked.
 */
package cn.com.lanrerex.community.user;

import android.view.View;
import android.widget.CompoundButton;

class PushTitleSecondCheckListener implements CompoundButton.OnCheckedChangeListener {

	final PushTitleActivity activity;

	PushTitleSecondCheckListener(PushTitleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Unchecking the other two boxes keeps only one panel open at a time.
		if(isChecked){
			activity.tupianLayout.setVisibility(View.VISIBLE);
			activity.biaoqingCheckBox.setChecked(false);
			activity.biaoqianCheckBox.setChecked(false);
		}else{
			activity.tupianLayout.setVisibility(View.GONE);
		}
	}

}
