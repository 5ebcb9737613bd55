/*
 * Surface view that holds the camera only while its surface exists: surfaceCreated opens it and
 * starts the preview, surfaceChanged restarts the preview, and surfaceDestroyed releases it.
 * takePicture runs focus then capture and reports the decoded bitmap, and the taking flag keeps
 * captures from overlapping. All camera work is skipped while camera is null.
 */
package com.lanrerex.custom_camera;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.lanrerex.custom_camera.utils.Logger;

import java.io.IOException;

/**
 * Camera preview of CameraActivity on the back camera: it opens the camera when its surface
 * exists, focuses and takes a picture on request, and reports through CameraCallback.
 */
public class Preview extends SurfaceView implements SurfaceHolder.Callback {

	public interface CameraCallback {
		void onCameraStart();

		void onCameraChanged();

		void onCameraEnd(Bitmap bitmap);

		void onCameraFocus(boolean focus);
	}

	private Camera camera;
	private CameraCallback callback;
	/**
	 * True from the start of takePicture until the picture callback or a surface change.
	 */
	private boolean taking = false;

	public Preview(Context context) {
		this(context, null);
	}

	public Preview(Context context, AttributeSet attrs) {
		super(context, attrs);
		getHolder().addCallback(this);
	}

	public void setOnCameraCallback(CameraCallback callback) {
		this.callback = callback;
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		try {
			camera = Camera.open();
			camera.setDisplayOrientation(getPreviewDegree());
			camera.setPreviewDisplay(holder);
			camera.startPreview();
			if (callback != null) {
				callback.onCameraStart();
			}
		} catch (Exception e) {
			Logger.log("Preview open failed: " + e);
			// A failed open leaves camera null, which makes surfaceChanged, takePicture and
			// stopPreview do nothing.
			releaseCamera();
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		if (camera == null) {
			return;
		}
		try {
			camera.stopPreview();
			camera.setPreviewDisplay(holder);
			camera.startPreview();
			// Cleared here too, so takePicture works again after a restart even if a capture was
			// under way.
			taking = false;
			if (callback != null) {
				callback.onCameraChanged();
			}
		} catch (IOException e) {
			Logger.log("Preview restart failed: " + e);
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		releaseCamera();
	}

	/**
	 * Focuses, then takes a picture whatever the focus result; a second call while one is under
	 * way is ignored.
	 */
	public void takePicture() {
		if (camera == null || taking) {
			return;
		}
		taking = true;
		camera.autoFocus(new Camera.AutoFocusCallback() {
			@Override
			public void onAutoFocus(boolean success, Camera cam) {
				if (callback != null) {
					callback.onCameraFocus(success);
				}
				cam.takePicture(null, null, new Camera.PictureCallback() {
					@Override
					public void onPictureTaken(byte[] data, Camera cam) {
						// Missing or undecodable data skips onCameraEnd but still clears taking,
						// so the shutter works again.
						Bitmap bitmap = data == null ? null
								: BitmapFactory.decodeByteArray(data, 0, data.length);
						if (callback != null && bitmap != null) {
							callback.onCameraEnd(bitmap);
						}
						taking = false;
					}
				});
			}
		});
	}

	public void stopPreview() {
		if (camera != null) {
			camera.stopPreview();
		}
	}

	/**
	 * Degrees the back camera's picture must turn to stand upright on the current display.
	 */
	public int getPreviewDegree() {
		int rotation = Surface.ROTATION_0;
		if (getContext() instanceof Activity) {
			rotation = ((Activity) getContext()).getWindowManager().getDefaultDisplay().getRotation();
		}
		// Display rotation 0 gives 90, 90 gives 0, 180 gives 270, and 270 gives 180; a context
		// that is not an Activity counts as rotation 0.
		switch (rotation) {
		case Surface.ROTATION_90:
			return 0;
		case Surface.ROTATION_180:
			return 270;
		case Surface.ROTATION_270:
			return 180;
		default:
			return 90;
		}
	}

	private void releaseCamera() {
		if (camera != null) {
			// The preview stops before release, and camera is set to null so every later call sees
			// no camera.
			camera.stopPreview();
			camera.release();
			camera = null;
		}
	}
}
