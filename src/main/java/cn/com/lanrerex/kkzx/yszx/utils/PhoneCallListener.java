/*
 * Confirm button of confirmPhoneConsult. It dismisses the dialog and starts callDoctorAsync with
 * the stored doctor id and number, with no network check of its own.
 */
package cn.com.lanrerex.kkzx.yszx.utils;

import android.app.Activity;
import android.content.DialogInterface;

class PhoneCallListener implements DialogInterface.OnClickListener {
		
		private final String doctorId;
		private final String tel;
		private final Activity activity;
		
		PhoneCallListener(Activity activity, String doctorId, String tel) {
			this.activity = activity;
			this.doctorId = doctorId;
			this.tel = tel;
		}
		
		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
			ReflectHelper.callDoctorAsync(activity, doctorId, tel);
		}
	}
