/*
 * Cancels the choice dialog and starts the gallery picker for images. The request code is the
 * literal 2, which is what MyZhangHuActivity gets back in its result callback for this pick.
 */
package cn.com.lanrerex.patient.ui;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import cn.com.lanrerex.patient.dialog.CustomDialog;

/**
 * 从相册选择头像：关闭选择对话框并打开图库，结果以 requestPickPhoto 返回。
 */
class PickPhotoClickListener implements View.OnClickListener {

	final MyZhangHuActivity activity;
	private final CustomDialog dialog;

	PickPhotoClickListener(MyZhangHuActivity activity, CustomDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// The dialog is cancelled first so it is not left open behind the gallery.
		dialog.cancel();
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		intent.setType("image/*");
		activity.startActivityForResult(intent, 2);
	}
}
