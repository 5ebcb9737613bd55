/*
 * Drives the scan loop on the thread that creates it. The constructor starts a separate decode
 * thread, starts preview and requests the first frame, which goes directly to the DecodeHandler.
 * Results come back here as messages: a failure requests the next frame, and a success stops the
 * loop until restart is called. The scanning flag makes results that arrive after a success or
 * after quit be ignored.
 */
package cn.com.lanrerex.kkzx.devices.zxing.capture;

import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import cn.com.lanrerex.kkzx.devices.zxing.camera.CameraManager;
import cn.com.lanrerex.kkzx.devices.zxing.decode.DecodeHandler;

import com.google.zxing.Result;

/**
 * 主线程上的扫码状态机：开预览，取帧交给解码线程；识别成功交给界面，失败再取下一帧
 */
public class CaptureHandler extends Handler {

	private final DecodeHandler.Callback callback;
	private final CameraManager cameraManager;
	private final HandlerThread decodeThread;
	private final DecodeHandler decodeHandler;
	private boolean scanning;

	public CaptureHandler(DecodeHandler.Callback callback, CameraManager cameraManager, int decodeMode) {
		this.callback = callback;
		this.cameraManager = cameraManager;
		decodeThread = new HandlerThread("decode");
		// The thread must be started before getLooper, which waits until the thread's looper
		// exists.
		decodeThread.start();
		decodeHandler = new DecodeHandler(decodeThread.getLooper(), callback, decodeMode);
		scanning = true;
		cameraManager.startPreview();
		requestFrame();
	}

	private void requestFrame() {
		cameraManager.requestPreviewFrame(decodeHandler, DecodeHandler.MSG_DECODE);
	}

	@Override
	public void handleMessage(Message message) {
		if (!scanning) {
			return;
		}
		switch (message.what) {
		case DecodeHandler.MSG_DECODE_SUCCEEDED:
			// The flag is cleared before the callback, so further results are dropped until
			// restart sets it again.
			scanning = false;
			callback.handleDecode((Result) message.obj, new Bundle());
			break;
		case DecodeHandler.MSG_DECODE_FAILED:
			requestFrame();
			break;
		}
	}

	// 重新开始扫描（识别成功后继续扫）
	public void restart() {
		scanning = true;
		requestFrame();
	}

	public void quit() {
		scanning = false;
		cameraManager.stopPreview();
		decodeHandler.sendEmptyMessage(DecodeHandler.MSG_QUIT);
		try {
			// Waits at most half a second for the decode thread to finish its current frame and
			// quit.
			decodeThread.join(500L);
		} catch (InterruptedException e) {
			// 继续退出
		}
		// Result messages still queued are discarded, so none reaches the callback after quit.
		removeMessages(DecodeHandler.MSG_DECODE_SUCCEEDED);
		removeMessages(DecodeHandler.MSG_DECODE_FAILED);
	}
}
