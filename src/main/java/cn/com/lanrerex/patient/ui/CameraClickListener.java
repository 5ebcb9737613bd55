/*
 * Click handler for a photo dialog in MyZhangHuActivity: it closes the dialog, then opens the
 * system camera with ACTION_IMAGE_CAPTURE, started for result under request code 1.
 */
package cn.com.lanrerex.patient.ui;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import cn.com.lanrerex.patient.dialog.CustomDialog;

class CameraClickListener implements View.OnClickListener {

	final MyZhangHuActivity activity;
	private final CustomDialog dialog;

	CameraClickListener(MyZhangHuActivity activity, CustomDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// The dialog is closed before the camera starts so it is not left open behind the camera
		// screen.
		dialog.cancel();
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		activity.startActivityForResult(intent, 1);
	}
}
