/*
 * Turns a captured camera picture into a saved JPEG. It decodes the bytes, rotates the bitmap by
 * 90 degrees and saves it to a file named after the current time in milliseconds. On success it
 * closes the message dialog and passes the path to the owner activity's showDetailFragment; any
 * other outcome restarts the preview. The message dialog is dismissed again at the end on every
 * path.
 */
package cn.com.lanrerex.kkzx.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;

import cn.com.lanrerex.patient.common.StorageUtil;
import cn.com.lanrerex.patient.common.ToastUtil;
import cn.com.lanrerex.patient.util.FileUtils;

import com.lanrerex.kkol.R;

import java.io.File;

class PhotoCaptureCallback implements Camera.PictureCallback {
	final CameraFragment owner;

	PhotoCaptureCallback(CameraFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onPictureTaken(byte[] data, Camera camera) {
		boolean finished = false;
		Bitmap bmp = null;

		if (data != null) {
			try {
				bmp = BitmapFactory.decodeByteArray(data, 0, data.length);
				bmp = FileUtils.rotateBitmap(bmp, 90.0f);
				if (bmp != null) {
					File dirFile = StorageUtil.createFileWithParents(System.currentTimeMillis() + ".jpg");
					if ((dirFile == null) || (!dirFile.exists())) {
						ToastUtil.showToast(this.owner.activity, this.owner.activity.getString(R.string.save_failed));
					} else {
						String path = dirFile.getPath();
						boolean success = FileUtils.saveBitmapAsJpeg(bmp, path);
						if (success) {
							finished = true;
							this.owner.activity.dismissMessageDialog();
							this.owner.activity.showDetailFragment(path);
						} else {
							ToastUtil.showToast(this.owner.activity, this.owner.activity.getString(R.string.save_failed));
						}
					}
				}
			} catch (OutOfMemoryError e) {
				e.printStackTrace();
				// When memory runs out, the decoded bitmap is recycled and a garbage collection is
				// requested before the preview restarts.
				if (bmp != null) {
					bmp.recycle();
				}
				System.gc();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// Null data, a failed decode, a missing file, a failed save or any caught exception all
		// leave finished false.
		if (!finished) {
			this.owner.restartPreview(true);
		}

		this.owner.activity.dismissMessageDialog();
	}
}
