/*
 * Scans a device barcode: the screen stays on, the crop window and side views are laid out, and a
 * scan line is animated. The camera opens once the preview surface exists, either in onResume or
 * in surfaceCreated, which also creates the CaptureHandler and maps the crop view into camera
 * screen coordinates. On decode, the SN is derived and checked in the background by VerifySnTask
 * and VerifySnCallback. onPause quits the handler and closes the camera.
 */
package cn.com.lanrerex.kkzx.devices.zxing;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.lanrerex.kkzx.base.BaseActivity;
import cn.com.lanrerex.kkzx.base.task.BackgroundTask;
import cn.com.lanrerex.kkzx.base.util.ToastUtil;
import cn.com.lanrerex.kkzx.devices.DeviceListActivity;
import cn.com.lanrerex.kkzx.devices.R;
import cn.com.lanrerex.kkzx.devices.models.DeviceModel;
import cn.com.lanrerex.kkzx.devices.widget.AlertDialogHelper;
import cn.com.lanrerex.kkzx.devices.zxing.camera.CameraManager;
import cn.com.lanrerex.kkzx.devices.zxing.capture.CaptureHandler;
import cn.com.lanrerex.kkzx.devices.zxing.capture.InactivityTimer;
import cn.com.lanrerex.kkzx.devices.zxing.capture.ScanLayoutHelper;
import cn.com.lanrerex.kkzx.devices.zxing.decode.DecodeHandler;

import com.google.zxing.Result;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Scans a device barcode with the camera and verifies the scanned SN.
 * 
 */
public class DeviceScanActivity extends BaseActivity implements SurfaceHolder.Callback,
		DecodeHandler.Callback {

	private InactivityTimer inactivityTimer;
	private CaptureHandler handler;
	/**
	 * Tracks whether the preview surface currently exists, so onResume knows whether to open the
	 * camera directly or wait for surfaceCreated.
	 */
	private boolean hasSurface;
	private SurfaceView previewSurface = null;
	private View cropView;
	private View containerView;
	private View leftView;
	private View rightView;
	private View tipsView;
	private ImageView scanLine;
	private CameraManager cameraManager;
	/**
	 * Stays null until computeFrameRect succeeds inside initCamera.
	 */
	private Rect frameRect = null;
	TextView manualInputText;
	DeviceModel deviceModel;
	/**
	 * Set in handleDecode before the verification task starts; VerifySnTask and VerifySnCallback
	 * read it from here.
	 */
	String scannedSn;
	/**
	 * This one list object is passed to getBdajBySn and then sent on as the OccupiedList extra.
	 * The ArrayList cast in VerifySnCallback holds because the field is created as an ArrayList.
	 */
	List<String> occupiedList = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Window window = getWindow();
		window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.device_activity_device_scan);
		setTitleText("扫码");
		bindViews();
		bindListeners();
		// The launching intent must carry this extra; handleDecode and both verification classes
		// call getCpid on it.
		deviceModel = (DeviceModel) getIntent().getSerializableExtra(DeviceListActivity.EXTRA_DEVICE_LIST_MODEL);
	}

	private void bindViews() {
		manualInputText = (TextView) findViewById(R.id.txt_manual_input);
		containerView = findViewById(R.id.capture_container);
		cropView = findViewById(R.id.capture_crop_view);
		leftView = findViewById(R.id.view_left);
		rightView = findViewById(R.id.view_right);
		tipsView = findViewById(R.id.txt_tips);
		scanLine = (ImageView) findViewById(R.id.capture_scan_line);

		previewSurface = (SurfaceView) findViewById(R.id.capture_preview);
		inactivityTimer = new InactivityTimer(this);
		int[] location = new int[2];
		// layoutCropView fills location, and its first entry is then handed to the side and tips
		// layouts.
		ScanLayoutHelper.layoutCropView(this, cropView, location);
		ScanLayoutHelper.layoutSideView(this, leftView, location[0]);
		ScanLayoutHelper.layoutSideView(this, rightView, location[0]);
		ScanLayoutHelper.layoutTipsView(this, tipsView, location[0]);
		// Moves the scan line from 0 to 90% of its parent's height with no horizontal movement,
		// restarting every 3 seconds indefinitely.
		TranslateAnimation ta = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
				TranslateAnimation.RELATIVE_TO_PARENT, 0.0f, TranslateAnimation.RELATIVE_TO_PARENT,
				0.0f, TranslateAnimation.RELATIVE_TO_PARENT, 0.9f);
		ta.setDuration(3000);
		ta.setRepeatCount(Animation.INFINITE);
		ta.setRepeatMode(Animation.RESTART);
		scanLine.startAnimation(ta);
	}

	@Override
	public Rect getFrameRect() {
		return frameRect;
	}

	private void bindListeners() {
		manualInputText.setOnClickListener(new ManualInputClickListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		cameraManager = new CameraManager(getApplication());
		// A fresh CameraManager is created on every resume, and the handler is reset so initCamera
		// builds a new CaptureHandler for it.
		handler = null;

		if (hasSurface) {
			// The activity was paused but not stopped, so the surface still
			// exists. Therefore
			// surfaceCreated() won't be called, so init the camera here.
			initCamera(previewSurface.getHolder());
		} else {
			// Install the callback and wait for surfaceCreated() to init the
			// camera.
			previewSurface.getHolder().addCallback(this);
		}
		inactivityTimer.onResume();
	}

	/**
	 * A valid barcode has been found, so give an indication of success and
	 * verify the scanned SN.
	 * 
	 * @param rawResult
	 *            The contents of the barcode.
	 */
	@Override
	public void handleDecode(Result rawResult, Bundle bundle) {
		inactivityTimer.onActivity();
		ToastUtil.showLong(this, "识别成功\nSN:" + rawResult.getText());
		// cpid 为 6 的设备取条码的后 10 位作为 SN
		if (deviceModel.getCpid().equals("6")) {
			// Math.max keeps codes shorter than ten characters whole; a fourteen-character code
			// keeps its last ten.
			scannedSn = rawResult.getText().substring(Math.max(0, rawResult.getText().length() - 10));
		} else {
			scannedSn = rawResult.getText().toString();
		}
		// Each decode starts a new task that calls VerifySnTask in the background, with
		// VerifySnCallback handling the progress dialog and the result.
		new BackgroundTask<>(new VerifySnCallback(this), new VerifySnTask(this)).execute();
	}

	/**
	 * @return The handler used while scanning.
	 */
	@Override
	public Handler getHandler() {
		return handler;
	}

	/**
	 * @return The CameraManager that this activity uses.
	 */
	@Override
	public CameraManager getCameraManager() {
		return cameraManager;
	}

	/**
	 * Looks up the status_bar_height dimension through reflection on the platform's internal
	 * R$dimen class. Any failure is printed and yields 0.
	 */
	private int getStatusBarHeight() {
		int result = 0;
		try {
			Class<?> c = Class.forName("com.android.internal.R$dimen");
			Object obj = c.newInstance();
			Field field = c.getField("status_bar_height");
			int x = Integer.parseInt(field.get(obj).toString());
			result = getResources().getDimensionPixelSize(x);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		return result;
	}

	/**
	 * Scales the crop view's window position into camera screen coordinates with swapped axes: x
	 * is scaled by screenHeight over container width, and y by screenWidth over container height.
	 * Example: container 720 wide and 1280 high, screen 1920 by 1080, crop at 240,400 and 600
	 * square gives 360,600 to 1260,1500.
	 */
	private void computeFrameRect() {
		int screenHeight = cameraManager.getScreenResolution().y;
		int screenWidth = cameraManager.getScreenResolution().x;
		int[] location = new int[2];
		cropView.getLocationInWindow(location);
		int x1 = location[0];
		int y1 = location[1] - getStatusBarHeight();
		int x2 = cropView.getWidth();
		int y2 = cropView.getHeight();
		// A zero container size makes the divisions below throw ArithmeticException, which
		// initCamera catches as a RuntimeException and reports as a camera error. Integer division
		// truncates.
		int pHeight = containerView.getWidth();
		int pWidth = containerView.getHeight();
		int nx1 = x1 * screenHeight / pHeight;
		int ny1 = y1 * screenWidth / pWidth;
		int nx2 = nx1 + x2 * screenHeight / pHeight;
		int ny2 = ny1 + y2 * screenWidth / pWidth;
		frameRect = new Rect(nx1, ny1, nx2, ny2);
		logMessage(frameRect.toShortString());
	}

	@Override
	protected void onPause() {
		// The handler is stopped before the camera driver is closed, so no capture work runs
		// against a closed camera.
		if (handler != null) {
			handler.quit();
			handler = null;
		}
		inactivityTimer.onPause();
		cameraManager.closeDriver();
		// If the surface never appeared, the callback is removed so a late surfaceCreated cannot
		// open the camera after the pause.
		if (!hasSurface) {
			previewSurface.getHolder().removeCallback(this);
		}
		super.onPause();
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		if (holder == null) {
			// A null holder is only logged here; initCamera then throws IllegalStateException for
			// it.
			logMessage("*** WARNING *** surfaceCreated() gave us a null surface!");
		}
		// The guard stops a second surfaceCreated from opening the camera twice.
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
		// Cleared so the next onResume installs the callback and waits for a new surface.
		hasSurface = false;
	}

	private void initCamera(SurfaceHolder surfaceHolder) {
		if (surfaceHolder == null) {
			throw new IllegalStateException("No SurfaceHolder provided");
		}
		// Returns early if the camera is already open, leaving the existing handler and frameRect
		// in place.
		if (cameraManager.isOpen()) {
			logMessage("initCamera() while already open -- late SurfaceView callback?");
			return;
		}
		try {
			cameraManager.openDriver(surfaceHolder);
			if (handler == null) {
				handler = new CaptureHandler(this, cameraManager, 768);
			}
			computeFrameRect();
		} catch (IOException ioe) {
			logMessage("" + ioe);
			showCameraError();
		} catch (RuntimeException e) {
			logMessage("Unexpected error initializing camera");
			showCameraError();
		}
	}

	private void showCameraError() {
		AlertDialogHelper dialog = new AlertDialogHelper(this);
		dialog.setTitle("提示");
		dialog.setMessage("相机打开出错，请稍后重试");
		dialog.setPositiveButton("知道了", new CameraErrorDialogListener(this));
		dialog.show();
	}

	@Override
	protected void onDestroy() {
		inactivityTimer.shutdown();
		super.onDestroy();
	}

	void logMessage(String message) {
		com.lidroid.xutils.util.LogUtils.d(getClass().getSimpleName() + ":" + message);
	}

	@Override
	public Activity getActivity() {
		return this;
	}
}
