/*
 * Takes a photo through the Preview view and either returns it as a saved file path or hands it to
 * a CropFragment. onCreate finds the views, reads the crop flag and JPEG quality from the extras,
 * and registers itself as the Preview callback. Preview then drives the flow: onCameraStart
 * measures the preview area, and onCameraChanged clears any earlier bitmap. onCameraEnd scales,
 * rotates and adjusts the capture, then shows the crop fragment or compresses the image and
 * finishes. Scaling uses the sizes set by onCameraStart, so that callback has to come before
 * onCameraEnd.
 */
package com.lanrerex.custom_camera;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lujianfei.custom_camera.R;
import cn.com.lanrerex.patient.util.BitmapUtils;
import com.lanrerex.custom_camera.base.TitleActivity;
import com.lanrerex.custom_camera.crop.CropFragment;
import com.lanrerex.custom_camera.utils.CameraUtils;
import com.lanrerex.custom_camera.utils.ImageUtils;
import com.lanrerex.custom_camera.utils.Logger;

import java.io.File;
import java.util.ArrayList;

public class CameraActivity extends TitleActivity implements Preview.CameraCallback {

	/**
	 * 照片返回地址Key值
	 */
	public static final String RESULT_PATH_KEY = "RESULT_PATH";
	public static final String QUALITY_KEY = "DATA_QUALITY";

	ImageView takeButton = null;
	LinearLayout bottomLayout;
	Preview preview;
	Bitmap resultBitmap = null;
	/**
	 * Both are set by computeSize and stay 0 until onCameraStart has run.
	 */
	private int screenWidth, previewHeight;
	/**
	 * Guards resultBitmap, which onCameraChanged clears and onCameraEnd fills.
	 */
	private String lock = "lock";
	private boolean needCrop = false;
	/**
	 * JPEG quality passed to compressToFile; the QUALITY_KEY extra can replace it.
	 */
	int quality = 50;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cc_activity_custom_camera);

		initView();
		initData();
		initEvent();

	}

	public void initView() {
		log("initView");

		takeButton = (ImageView) findViewById(R.id.bt_camera_takepicture);
		preview = (Preview) findViewById(R.id.preview);
		bottomLayout = (LinearLayout) findViewById(R.id.bottom);
		preview.setVisibility(View.VISIBLE);
	}

	public void initData() {
		log("initData");
		Intent intent = getIntent();
		if (intent != null) {
			Bundle bundle = intent.getExtras();
			if (bundle != null) {
				// Explicit defaults here, so missing keys keep false and 50.
				needCrop = bundle.getBoolean(AlbumActivity.DATA_NEED_CROP_KEY,
						false);
				quality = bundle.getInt(QUALITY_KEY,
						50);
			}
		}
	}

	public void initEvent() {
		log("initEvent");
		preview.setOnCameraCallback(this);
		takeButton.setOnClickListener(new TakeClickListener(this));
	}

	@Override
	public void onCameraStart() {
		log("onCameraStart");
		computeSize();
	}

	@Override
	public void onCameraChanged() {
		log("onCameraChanged");
		synchronized (lock) {
			resultBitmap = null;
		}
	}

	@Override
	public void onCameraEnd(Bitmap bitmap) {
		log("onCameraEnd");
		preview.stopPreview();
		synchronized (lock) {

			// The capture is fitted to the measured preview area, then rotated by the preview's
			// degree so it displays upright.
			bitmap = BitmapUtils.scaleBitmap(bitmap, previewHeight,
					screenWidth);
			resultBitmap = ImageUtils.rotateBitmap(preview.getPreviewDegree(), bitmap);
			resultBitmap = ImageUtils.adjustBitmap(resultBitmap);
			// With cropping on, the bitmap stays in resultBitmap and the activity does not finish
			// here; the crop path through CropCallback takes over.
			if (needCrop) {
				CropFragment fragment = CropFragment.newInstance();
				fragment.setCallback(new CropCallback(this));
				CameraUtils.showFragment(this, fragment);
			} else {
				String path = ImageUtils.compressToFile(
						ImageUtils.createFileName(), resultBitmap,
						quality);
				// If the file could not be written, the screen ends with RESULT_CANCELED and no
				// path.
				if (path == null) {
					setResult(RESULT_CANCELED);
					finish();
					return;
				}
				// A one-element list is returned so callers read the same ArrayList extra as for
				// album picks.
				ArrayList<String> images = new ArrayList<String>();
				images.add(new File(path).getAbsolutePath());
				Intent result = new Intent();
				result.putExtra(RESULT_PATH_KEY, images);
				setResult(RESULT_OK, result);
				finish();
			}
		}
	}

	@Override
	public void onCameraFocus(boolean focus) {
		log("onCameraFocus");
		if (!focus) {
			showToast("拍摄对焦失败了！");
		}
	}

	/**
	 * The usable preview height is the screen height minus the status bar (the top of the visible
	 * frame) minus the bottom bar; for example, 1920 − 72 − 240 gives 1608.
	 */
	private void computeSize() {
		Rect visibleRect = new Rect();
		getWindow().getDecorView()
				.getWindowVisibleDisplayFrame(visibleRect);
		int statusHeight = visibleRect.top;
		log("statusHeight:" + statusHeight);
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		screenWidth = metrics.widthPixels;
		previewHeight = metrics.heightPixels - statusHeight
				- bottomLayout.getHeight();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	void log(String string) {
		Logger.log(getClass().getSimpleName() + ":" + string);
	}

}
