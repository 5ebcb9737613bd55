/*
 * Click handler for the avatar popup buttons: it closes the popup, creates a temporary image file
 * on the activity, and launches either the camera or a content picker built by
 * CommonUtils.buildCropIntent, both given that file's Uri.
 */
package cn.com.lanrerex.community.user;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.View.OnClickListener;

import cn.com.lanrerex.community.R;
import cn.com.lanrerex.community.util.CommonUtils;

/**
 * 
 * @Description:选择头像弹出框点击监听
 */
class PhotoPickDialogListener implements OnClickListener {

	final UserCommunityActivity activity;

	PhotoPickDialogListener(UserCommunityActivity current) {
		this.activity = current;
	}

	@Override
	public void onClick(View v) {
		// imagePopup is set by AvatarClickListener before the popup is shown, so it exists
		// whenever one of its buttons is tapped.
		activity.imagePopup.dismiss();
		int currId = v.getId();
		// 拍照
		if (currId == R.id.btn_take_photo) {
			// A null or missing file skips the launch, so the tap then only closes the popup.
			activity.photoFile = CommonUtils.createTempImageFile();
			if (activity.photoFile != null) {
				if (activity.photoFile.exists()) {
					Intent intent = new Intent(
							MediaStore.ACTION_IMAGE_CAPTURE);
					intent.putExtra(MediaStore.EXTRA_OUTPUT,
							Uri.fromFile(activity.photoFile));
					// EXTRA_OUTPUT tells the camera to save the full image into photoFile; the
					// result comes back under REQUEST_CAMERA.
					activity.startActivityForResult(intent, UserCommunityActivity.REQUEST_CAMERA);
				}
			}
			// 相册
		} else if (currId == R.id.btn_pick_photo) {
			activity.photoFile = CommonUtils.createTempImageFile();
			if (activity.photoFile != null) {
				if (activity.photoFile.exists()) {
					Intent intent = CommonUtils.buildCropIntent(
							Intent.ACTION_GET_CONTENT,
							Uri.fromFile(activity.photoFile), "4");
					// The picker path uses the literal request code 5, so the activity's result
					// handling has to match that value.
					activity.startActivityForResult(intent, 5);
				}
			}
		}
	}
}
