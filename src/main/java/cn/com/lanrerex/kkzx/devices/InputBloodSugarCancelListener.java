/*
 * Closes the blood sugar input screen when the attached dialog button is pressed, for any button
 * id.
 */
package cn.com.lanrerex.kkzx.devices;

import android.content.DialogInterface;

class InputBloodSugarCancelListener implements DialogInterface.OnClickListener {
	private final InputBloodSugarActivity activity;
	
	InputBloodSugarCancelListener(InputBloodSugarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}

}
