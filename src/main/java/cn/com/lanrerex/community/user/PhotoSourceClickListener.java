/*
 * Handles the two buttons of the avatar popup: taking a photo or picking one. Each route starts an
 * activity for result with its own request code: 1 for the camera, 5 for the crop picker below API
 * 19 and 7 for the newer picker. The activity's result handling must tell these codes apart.
 */
package cn.com.lanrerex.community.user;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;

import cn.com.lanrerex.community.R;
import cn.com.lanrerex.community.util.CommonUtils;

class PhotoSourceClickListener implements View.OnClickListener {
	final UserCenterActivity activity;

	PhotoSourceClickListener(UserCenterActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		// The popup is dismissed first for any button, so a tap on any other id only closes it.
		activity.photoPicker.dismiss();
		
		int id = v.getId();
		// 拍照片
		if (id == R.id.btn_take_photo) {
			activity.cameraFile = CommonUtils.createTempImageFile();
			// If the temp file is null or missing, the tap does nothing more and the user gets no
			// message.
			if (activity.cameraFile != null && activity.cameraFile.exists()) {
				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				intent.putExtra(MediaStore.EXTRA_OUTPUT,
						Uri.fromFile(activity.cameraFile));
				activity.startActivityForResult(intent, 1);
			}

		// 选照片
		} else if (id == R.id.btn_pick_photo) {
			// Below API 19 the picker is a crop intent that writes into a fresh temp file; from
			// API 19 on, the plain pick intent is used and no temp file is made.
			if (Build.VERSION.SDK_INT
					< Build.VERSION_CODES.KITKAT){
			activity.cameraFile = CommonUtils.createTempImageFile();
			if (activity.cameraFile != null && activity.cameraFile.exists()) {
			Intent cropIntent = CommonUtils.buildCropIntent(
					Intent.ACTION_GET_CONTENT, Uri.fromFile(activity.cameraFile), "4");
			try {
				activity.startActivityForResult(cropIntent, 5);
			} catch (Exception e) {
				e.printStackTrace();
			}
			}
			}else{	
			try {
				Intent intentPick = CommonUtils.createImagePickIntent();
				activity.startActivityForResult(intentPick, 7);
			} catch (ActivityNotFoundException e) {
				e.printStackTrace();
			}		
			}
		}

	}

}
