/*
 * Decodes the captured JPEG bytes, rotates them by 90 degrees and saves them to a new file, named
 * by the time, in the download directory. On success it calls showPreviewFragment with the path. A
 * null buffer, a failed save or an exception re-enables the owner's controls. The progress dialog
 * is dismissed in every case.
 */
package kkol.camera.crop;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.widget.Toast;

import java.io.File;

import kkol.camera.file.FileUtils;
import kkol.camera.file.StorageUtils;

/**
 * 拍照回调
 */
class SavePictureCallback implements Camera.PictureCallback {

	final CameraPreviewFragment owner;

	SavePictureCallback(CameraPreviewFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onPictureTaken(byte[] data, Camera camera) {
		boolean handled = false;
		
		if (data != null) {
			Bitmap bitmap = null;
			try {
				bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
				bitmap = FileUtils.rotateBitmap(bitmap, 90f);
				if (bitmap != null) {
					File file = StorageUtils.createFile(System.currentTimeMillis()
							+ ".jpg");
					// createFile only prints IOException, so this existence check is what catches
					// a file that could not be created.
					if (file != null && file.exists()) {
						String path = file.getPath();
						if(FileUtils.saveBitmap(bitmap, path)) {
							handled = true;
							owner.activity.dismissProgressDialog();
							owner.activity.showPreviewFragment(path);
						}
						else {
							Toast.makeText(owner.activity, "保存失败", Toast.LENGTH_SHORT).show();
						}
					} 
					else {
						Toast.makeText(owner.activity, "保存失败", Toast.LENGTH_SHORT).show();
					}
				}
			} catch (OutOfMemoryError e) {
				e.printStackTrace();
				if (bitmap != null) {
					bitmap.recycle();
				}
				System.gc();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		if(!handled) {
			owner.setControlsEnabled(true);
		}
		
		// 关闭进度对话框
		owner.activity.dismissProgressDialog();
	}
}
