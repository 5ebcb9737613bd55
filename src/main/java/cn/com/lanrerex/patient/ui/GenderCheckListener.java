/*
 * Check-change handler that stores the gender on genderCheckBox's tag, 女 when checked and 男 when
 * not, and then submits the user info.
 */
package cn.com.lanrerex.patient.ui;

import android.widget.CompoundButton;

class GenderCheckListener implements CompoundButton.OnCheckedChangeListener {

	final MyZhangHuActivity activity;

	GenderCheckListener(MyZhangHuActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			activity.genderCheckBox.setTag("女");
		} else {
			activity.genderCheckBox.setTag("男");
		}
		activity.submitUserInfo();
	}

}
