/*
 * Turns the card type radio selection into activity.cardType. It rejects radioButton1 and
 * radioButton3 when the chosen amount is one they do not accept.
 */
package cn.com.lanrerex.patient.ui;

import android.widget.RadioGroup;
import android.widget.Toast;

import com.lanrerex.kkol.R;

class PhoneCardRadioListener implements RadioGroup.OnCheckedChangeListener {

	private final ChongZhiPhoneCardActivity activity;

	PhoneCardRadioListener(ChongZhiPhoneCardActivity chongZhiPhoneCardActivity) {
		this.activity = chongZhiPhoneCardActivity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
			case R.id.radioButton1: // 中国联通
				activity.cardType = "1";
				if ("10".equals(activity.amount)) {
					Toast.makeText(activity, "暂不支持联通卡 10 元面值", Toast.LENGTH_LONG)
							.show();
					// check(-1) clears the selection and runs this listener again with -1. That
					// call hits the default branch, and cardType is reset to empty just after.
					activity.cardTypeGroup.check(-1);
					activity.cardType="";
				}
				break;
			case R.id.radioButton2:
				activity.cardType = "0";
				break;
			case R.id.radioButton3: // 中国电信
				activity.cardType = "3";
				// amount is compared as a string. For example, "20" is rejected with radioButton3
				// but accepted with radioButton1 as type "1", while "20.00" matches none of these
				// values.
				if ("10".equals(activity.amount) || "20".equals(activity.amount)
						|| "30".equals(activity.amount)) {
					Toast.makeText(activity, "暂不支持电信卡 10,20,30 元面值",
							Toast.LENGTH_LONG).show();
					activity.cardTypeGroup.check(-1);
					activity.cardType="";
				}
				break;
			default:
				;
		}
	}
}
