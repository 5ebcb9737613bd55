/*
 * Hands capture to the system camera through ACTION_IMAGE_CAPTURE, which writes the photo to a
 * temporary file. The image is then saved again and its path returned. The save folder comes from
 * the SAVE_PATH_KEY extra, or otherwise from the static ImageUtils.saveDir. The temporary path is
 * stored in onSaveInstanceState and read back in onCreate, so a recreated screen, for example
 * after rotation, uses the same file and does not launch the camera a second time.
 * onActivityResult decodes the photo, saves it under a new name, deletes the temporary file and
 * returns a one-element path list.
 */
package com.lanrerex.custom_camera;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.lanrerex.custom_camera.base.TitleActivity;
import com.lanrerex.custom_camera.utils.ImageUtils;
import com.lanrerex.custom_camera.utils.Logger;

import java.io.File;
import java.util.ArrayList;

public class NativeCameraActivity extends TitleActivity {
	public static final String SAVE_PATH_KEY = "SAVE_PATH";
	/**
	 * 照片返回地址Key值
	 */
	public static final String RESULT_PATH_KEY = "RESULT_PATH";

	// 这个是用于在屏幕旋转时，恢复掉用系统相机的状态时获取图片路径用的的。
	private static final String TEMP_FILE_KEY = "DATA_TEMP_FILE";

	public static final String QUALITY_KEY = "DATA_QUALITY";

	/**
	 * Absolute path the camera writes to; it survives recreation under TEMP_FILE_KEY.
	 */
	private String tempFilePath;

	private static final int REQUEST_CODE = 100;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Null on first creation, which is when a new file name is made.
		tempFilePath = savedInstanceState != null ? savedInstanceState.getString(TEMP_FILE_KEY) : null;
		log("onCreate " + tempFilePath);
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		String imagePath = getIntent().getStringExtra(SAVE_PATH_KEY);
		// An empty or missing extra uses the current saveDir; a given path is also written into
		// that shared static.
		if (TextUtils.isEmpty(imagePath))
			imagePath = ImageUtils.saveDir;
		else
			ImageUtils.saveDir = imagePath;
		File file;
		// The new file is named after the current time in milliseconds.
		if (tempFilePath == null) {
			file = new File(imagePath, String.valueOf(System
					.currentTimeMillis()) + ".jpg");
			tempFilePath = file.getAbsolutePath();
		} else {
			file = new File(tempFilePath);
		}
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
		// On recreation the earlier camera request is still pending and its result comes to this
		// instance, so only the first creation starts it.
		if (savedInstanceState == null)
			startActivityForResult(intent, REQUEST_CODE);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString(TEMP_FILE_KEY, tempFilePath);
		log("onSaveInstanceState " + tempFilePath);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		log("onConfigurationChanged " + newConfig);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		log("onRestoreInstanceState " + savedInstanceState);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode,
			final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		log("onActivityResult requestCode=" + requestCode + " resultCode="
				+ resultCode + " fileName=" + tempFilePath);
		switch (requestCode) {
		case REQUEST_CODE:
			if (RESULT_OK == resultCode) {

				ArrayList<String> images = new ArrayList<String>();
				Bitmap bitmap = ImageUtils.decodeBitmap(tempFilePath);
				String fileName = ImageUtils.saveBitmap(System.currentTimeMillis()
						+ ".jpg", bitmap);
				if (!bitmap.isRecycled()) {
					bitmap.recycle();
				}
				// The temporary file is deleted only when the saved copy has a different path, so
				// a returned file is never removed.
				if (!TextUtils.isEmpty(tempFilePath)
						&& !tempFilePath.equals(fileName)) {
					// 删除不再使用的临时文件
					new File(tempFilePath).delete();
				}
				// If saving failed, the screen reports RESULT_CANCELED; by this point the
				// temporary file may already be gone.
				if (fileName == null) {
					setResult(RESULT_CANCELED);
					finish();
					break;
				}
				Intent intent = new Intent();
				images.add(fileName);

				intent.putExtra(RESULT_PATH_KEY, images);
				setResult(resultCode, intent);
				finish();
			} else {
				// A cancelled or failed capture passes its code through with no data.
				setResult(resultCode);
				finish();
			}
			break;
		}
	}

	void log(String string) {
		Logger.log(getClass().getSimpleName() + ":" + string);
	}
}
