/*
 * Closes the blood pressure input screen when the attached dialog button is pressed, whichever
 * button id arrives.
 */
package cn.com.lanrerex.kkzx.devices;

import android.content.DialogInterface;

class InputBloodPressureCancelListener implements DialogInterface.OnClickListener {
	private final InputBloodPressureActivity activity;
	
	InputBloodPressureCancelListener(InputBloodPressureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}

}
