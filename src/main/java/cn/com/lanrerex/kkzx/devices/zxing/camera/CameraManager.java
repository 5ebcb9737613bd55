/*
 * Owns one camera and a previewing flag, both guarded by synchronized methods, and hands single
 * preview frames to a decoding handler. Callers open the driver with a surface holder, then start
 * preview. requestPreviewFrame does nothing unless the camera is open and preview is running, so
 * it must follow startPreview. closeDriver stops preview before releasing the camera.
 * getScreenResolution reads the display size once, caches it and puts the longer side in x.
 */
package cn.com.lanrerex.kkzx.devices.zxing.camera;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * 打开后置相机、预览，并把一帧预览数据交给解码线程（消息 obj 为 byte[]，arg1/arg2 为宽高）
 */
@SuppressWarnings("deprecation")
public class CameraManager {

	private final Context context;
	private Camera camera;
	/**
	 * Set only by startPreview and cleared by stopPreview, so neither call is repeated on the
	 * camera.
	 */
	private boolean previewing;
	private Point screenResolution;

	public CameraManager(Context context) {
		this.context = context;
	}

	public synchronized boolean isOpen() {
		return camera != null;
	}

	public synchronized void openDriver(SurfaceHolder holder) throws IOException {
		Camera theCamera = camera;
		if (theCamera == null) {
			// The no-argument Camera.open opens the first back-facing camera and returns null when
			// there is none; that case becomes an IOException.
			theCamera = Camera.open();
			if (theCamera == null) {
				throw new IOException("No camera");
			}
			camera = theCamera;
		}
		theCamera.setPreviewDisplay(holder);
		// 竖屏预览
		theCamera.setDisplayOrientation(90);
	}

	public synchronized void closeDriver() {
		if (camera != null) {
			stopPreview();
			camera.release();
			camera = null;
		}
	}

	public synchronized void startPreview() {
		if (camera != null && !previewing) {
			camera.startPreview();
			previewing = true;
		}
	}

	public synchronized void stopPreview() {
		if (camera != null && previewing) {
			// The pending one-shot callback is cleared before stopping, so a frame request made
			// earlier does not fire after preview ends.
			camera.setOneShotPreviewCallback(null);
			camera.stopPreview();
			previewing = false;
		}
	}

	/**
	 * Sends the next preview frame to handler as message what: obj is the data, arg1 the width
	 * and arg2 the height of the frame.
	 */
	public synchronized void requestPreviewFrame(final Handler handler, final int what) {
		if (camera != null && previewing) {
			// A one-shot callback delivers a single frame, so every further frame needs another
			// call; CaptureHandler makes that call after each failed decode.
			camera.setOneShotPreviewCallback(new Camera.PreviewCallback() {
				@Override
				public void onPreviewFrame(byte[] data, Camera cam) {
					Camera.Size size = cam.getParameters().getPreviewSize();
					if (handler != null && size != null) {
						handler.obtainMessage(what, size.width, size.height, data).sendToTarget();
					}
				}
			});
		}
	}

	// 屏幕分辨率（横向：x 为长边）
	public Point getScreenResolution() {
		if (screenResolution == null) {
			DisplayMetrics dm = context.getResources().getDisplayMetrics();
			// Example: a 1080 by 1920 portrait display gives (1920, 1080).
			screenResolution = new Point(Math.max(dm.widthPixels, dm.heightPixels),
					Math.min(dm.widthPixels, dm.heightPixels));
		}
		return screenResolution;
	}
}
