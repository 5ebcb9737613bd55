/*
 * Ties the camera and decoding to a SurfaceView's lifecycle. onResume creates a fresh
 * CameraManager and opens it once a surface exists, either at once or from surfaceCreated, and
 * onPause stops the capture handler and closes the camera. Decoded results come back through
 * handleDecode, which reports new text and restarts capture. hasSurface is the flag shared by the
 * surface callbacks and the resume and pause calls.
 */
package cn.com.lanrerex.kkzx.devices.zxing;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import cn.com.lanrerex.kkzx.devices.zxing.camera.CameraManager;
import cn.com.lanrerex.kkzx.devices.zxing.capture.CaptureHandler;
import cn.com.lanrerex.kkzx.devices.zxing.decode.DecodeHandler;

import com.google.zxing.Result;

/**
 * 在一个 SurfaceView 上扫二维码：界面可见时开相机扫描，结果交给 ScanResultCallback
 */
public class ScanManager implements SurfaceHolder.Callback, DecodeHandler.Callback {

	public interface ScanResultCallback {
		void onResult(Result result, Bundle bundle);
	}

	private final Activity activity;
	private final SurfaceView surfaceView;
	private ScanResultCallback callback;
	private CameraManager cameraManager;
	private CaptureHandler handler;
	private boolean hasSurface;
	private String lastText;

	public ScanManager(Activity activity, SurfaceView surfaceView) {
		this.activity = activity;
		this.surfaceView = surfaceView;
	}

	public void setCallback(ScanResultCallback callback) {
		this.callback = callback;
	}

	public void onResume() {
		cameraManager = new CameraManager(activity.getApplication());
		handler = null;
		// Clearing lastText lets a code seen before the pause be reported again.
		lastText = null;
		if (hasSurface) {
			initCamera(surfaceView.getHolder());
		} else {
			// With no surface yet, the camera is opened later from surfaceCreated.
			surfaceView.getHolder().addCallback(this);
		}
	}

	public void onPause() {
		if (handler != null) {
			handler.quit();
			handler = null;
		}
		if (cameraManager != null) {
			cameraManager.closeDriver();
		}
		// While the surface still exists the holder callback is kept, so its later destruction
		// still clears hasSurface.
		if (!hasSurface) {
			surfaceView.getHolder().removeCallback(this);
		}
	}

	private void initCamera(SurfaceHolder holder) {
		// This prevents a second open when onResume and surfaceCreated both reach here.
		if (cameraManager.isOpen()) {
			return;
		}
		try {
			cameraManager.openDriver(holder);
			// The capture handler is created only after the driver opens without an exception.
			if (handler == null) {
				handler = new CaptureHandler(this, cameraManager, DecodeHandler.MODE_QRCODE);
			}
		} catch (Exception e) {
			// 相机打不开时不扫描
			cameraManager.closeDriver();
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		if (!hasSurface) {
			hasSurface = true;
			initCamera(holder);
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		hasSurface = false;
	}

	// 整帧识别
	@Override
	public Rect getFrameRect() {
		return null;
	}

	@Override
	public void handleDecode(Result rawResult, Bundle bundle) {
		// 同一内容在本次可见期间只回调一次
		if (callback != null && !TextUtils.equals(rawResult.getText(), lastText)) {
			// Only the previous text is remembered: the codes "ABC", "ABC" give one report, while
			// "ABC", "XYZ", "ABC" give three.
			lastText = rawResult.getText();
			callback.onResult(rawResult, bundle);
		}
		// 结果无效时界面仍在，继续扫描
		if (handler != null) {
			handler.restart();
		}
	}

	@Override
	public Handler getHandler() {
		return handler;
	}

	@Override
	public CameraManager getCameraManager() {
		return cameraManager;
	}

	@Override
	public Activity getActivity() {
		return activity;
	}
}
