package kkol.camera.crop;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.ImageFormat;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.lanrerex.kkzx.yszx.R;

import java.util.ArrayList;
import java.util.List;

import kkol.camera.CameraSurfaceViewActivity;
import kkol.camera.file.CameraSizeUtils;
import kkol.camera.file.FileUtils;
import kkol.camera.file.ScreenUtil;
import kkol.camera.widgest.FocusImageView;

/**
 * 自定义相机（使用SurfaceView）Fragment
 *
 */
@SuppressWarnings("deprecation")
public class CameraPreviewFragment extends Fragment implements SensorEventListener, SurfaceHolder.Callback,
		View.OnClickListener, CameraSurfaceViewActivity.OnCameraSurfaceViewListener {

	/**
	 * Set in a(Bundle) by casting q(); the cast requires the host to be a
	 * CameraSurfaceViewActivity, or it throws ClassCastException.
	 */
	CameraSurfaceViewActivity activity;

	/**
	 * 相机对应的SurfaceView
	 */
	SurfaceView surfaceView;
	RelativeLayout takePictureButton;
	/**
	 * SurfaceView相关
	 */
	SurfaceHolder holder;

	TextView flashButton; // FLASH button
	TextView tipMessage;

	FocusImageView focusView;
	int screenWidth;
	int screenHeight;
	/**
	 * Gate for motion-triggered focus. onSensorChanged clears it before calling autoFocus, so
	 * while it is false, movement starts no new focus.
	 */
	boolean canFocus = true;

	/**
	 * Each callback gets this fragment so it can reach the fragment's fields and methods.
	 */
	private Camera.PictureCallback pictureCallback = new SavePictureCallback(this);
	private Camera.AutoFocusCallback sensorFocusCallback = new SensorFocusCallback(this);
	private Camera.AutoFocusCallback tapFocusCallback = new FocusResultCallback(this);

	LinearLayout hintLayout;

	LinearLayout actionLayout;

	TextView pictureCountText;

	TextView cancelButton;

	TextView okButton;

	TextView albumButton;

	@Override
	public void a(Bundle savedInstanceState) {
		super.a(savedInstanceState);
		this.activity = (CameraSurfaceViewActivity) this.q();
	}

	@Override
	public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.yszx_fragment_camera_surfaceview, container, false);
		screenWidth = ScreenUtil.getScreenWidth((Context) this.activity);
		screenHeight = ScreenUtil.getScreenHeight(this.activity);
		this.surfaceView = (SurfaceView) view.findViewById(R.id.surfaceview);
		this.holder = this.surfaceView.getHolder();
		this.holder.addCallback(this);
		// Below API 11 a camera preview surface needs the push-buffers type; newer versions ignore
		// this setting.
		if (Build.VERSION.SDK_INT < 11) {
			this.holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		}
		// sensor
		this.sensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
		// The sensor is looked up here but registered only in I, and only once a camera is held.
		this.accelerometer = this.sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);

		this.tipMessage = (TextView) view.findViewById(R.id.tv_tip_msg);
		this.flashButton = (TextView) view.findViewById(R.id.tv_FLASH);
		// The label doubles as the torch state, because onClick compares it with the same literal
		// to decide whether to turn the torch on or off.
		this.flashButton.setText("打开");
		this.flashButton.setClickable(true);
		this.flashButton.setOnClickListener(this);
		this.focusView = (FocusImageView) view.findViewById(R.id.focusImageView);

		takePictureButton = (RelativeLayout) view.findViewById(R.id.relativelayout_takePicture);
		this.takePictureButton.setOnClickListener(this);

		hintLayout = (LinearLayout) view.findViewById(R.id.linearlayout_2);
		actionLayout = (LinearLayout) view.findViewById(R.id.linearlayout_3);

		pictureCountText = (TextView) view.findViewById(R.id.tv_num);

		cancelButton = (TextView) view.findViewById(R.id.tv_cancel);
		this.cancelButton.setOnClickListener(this);

		albumButton = (TextView) view.findViewById(R.id.tv_album);
		this.albumButton.setOnClickListener(this);

		okButton = (TextView) view.findViewById(R.id.tv_ok);
		this.okButton.setOnClickListener(this);
		// With an empty selection this shows the hint row and hides the action row.
		updatePictureCount();
		// Tap-to-focus is wired only above SDK 14. On older devices the focus indicator is hidden,
		// and focus comes only from the sensor.
		if (Build.VERSION.SDK_INT > 14){
			this.surfaceView.setOnTouchListener(new TouchFocusListener());
		} else {
			this.focusView.setVisibility(View.GONE);
		}
		return view;
	}

	/**
	 * The action row is always the opposite of the hint row. For example, 0 paths shows the hint
	 * and the label count 0, while 2 paths hides the hint, shows the actions and the label count
	 * 2.
	 */
	private void updatePictureCount() {
		hintLayout.setVisibility(activity.selectedPaths.size() <= 0 ? View.VISIBLE : View.GONE);
		actionLayout.setVisibility(hintLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
		pictureCountText.setText("已拍(" + activity.selectedPaths.size() + ")");
	}

	/*-------------------------------------------------
	 * Handle all click events for all interactive items clicked by user.
	 ------------------------------------------------- 
	 * */
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.tv_FLASH) {
			if (camera != null) {
				try {
					// The label changes only after setParameters succeeds, so a thrown exception
					// leaves the label matching the previous flash mode.
					if (this.flashButton.getText().equals("打开")) {
						// Open Light
						Camera.Parameters parameters = camera.getParameters();
						parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
						camera.setParameters(parameters);
						this.flashButton.setText("关闭");
					} else {
						// Turn off light
						Camera.Parameters parameters = camera.getParameters();
						parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
						camera.setParameters(parameters);
						this.flashButton.setText("打开");
					}
				} catch (Exception localException) {
					localException.printStackTrace();
				}
			}
		} else if (id == R.id.tv_cancel) {
			activity.cancelCapture();
		} else if (id == R.id.tv_ok) {
			activity.returnSelectedPhotos();
		} else if (id == R.id.tv_album) {
			activity.returnToAlbum();
		} else if (id == R.id.relativelayout_takePicture) {
			// For example, with maxSelectCount 6 and 6 paths already selected, a tap only shows
			// the toast and takes no picture.
			if (activity.selectedPaths.size() >= activity.maxSelectCount) {
				Toast.makeText(activity, "本次最多只能选择" + activity.maxSelectCount + "张", Toast.LENGTH_SHORT).show();
			} else {
				if (this.camera != null) {
					// 设置按钮不可点击
					setControlsEnabled(false);
					activity.showProgressDialog("正在处理");
					try {
						camera.takePicture(null, null, this.pictureCallback);
					} catch (Exception e) {
						e.printStackTrace();
						setControlsEnabled(true);
						activity.dismissProgressDialog();
					}
				}
			}
		}
	}

	SensorManager sensorManager;

	Sensor accelerometer;

	/**
	 * 打开相机，设置预览方向并注册传感器
	 */
	@Override
	public void I() {
		// Controls are re-enabled first because an earlier capture may have left them disabled. An
		// existing camera is reused. Any failure while opening or rotating releases the camera so
		// that the field is null, and the sensor is registered only if a camera survives.
		super.I();
		setControlsEnabled(true);
		try {
			if (this.camera == null) {
				this.camera = Camera.open();// open back side camera
			}
		} catch (Exception e) {
			e.printStackTrace();
			this.releaseCamera();
		}
		try {
			if (this.camera != null) {
				// setDisplayOrientation exists only from API 8, so older devices keep the sensor's
				// native orientation.
				if (Build.VERSION.SDK_INT > 7) {
					this.camera.setDisplayOrientation(90);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			this.releaseCamera();
		}
		if (this.camera != null) {
			this.registerSensor();
		}
	}

	final void registerSensor() {
		// SENSOR_DELAY_UI sets the rate at which onSensorChanged receives accelerometer events.
		this.sensorManager.registerListener(this, this.accelerometer, SensorManager.SENSOR_DELAY_UI);
	}

	@Override
	public void J() {
		super.J();
		this.sensorManager.unregisterListener(this);
		if (holder.getSurface() != null) {
			stopPreview();
		}
		this.releaseCamera();
	}

	private void releaseCamera() {
		try {
			if (this.camera != null) {
				this.camera.release();
				this.camera = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void K() {
		// This repeats the teardown without the surface check. After J has run, camera is already
		// null, so this call only clears previewStarted.
		super.K();
		unregisterSensor();
		stopPreview();
		releaseCamera();
	}

	private void unregisterSensor() {
		try {
			sensorManager.unregisterListener(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void stopPreview() {
		try {
			if (this.camera != null) {
				this.camera.stopPreview();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The flag is cleared even when camera is null or stopPreview throws, so tap focus stays
		// off until a preview is started again.
		this.previewStarted = false;
	}

	/**
	 * True only between a successful startPreview and the next stopPreview; onTouch requires it
	 * before focusing on a tap.
	 */
	boolean previewStarted = false;

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		try {
			if (this.camera != null) {
				this.camera.setPreviewDisplay(holder);
				Camera.Parameters parameters = this.camera.getParameters();
				// ImageFormat.JPEG needs API 8; older devices use the older PixelFormat constant.
				if (Build.VERSION.SDK_INT >= 8) {
					parameters.setPictureFormat(ImageFormat.JPEG); // for API level 8
				} else {
					parameters.setPictureFormat( PixelFormat.JPEG );
				}
				Camera.Size previewSize = CameraSizeUtils.pickPreviewSize(activity, parameters);
				if (previewSize != null) {
					parameters.setPreviewSize(previewSize.width, previewSize.height);
				}
				Camera.Size pictureSize = CameraSizeUtils.pickPictureSize(activity, parameters);
				if (pictureSize != null) {
					parameters.setPictureSize(pictureSize.width, pictureSize.height);
				} else {
					// When no picture size is chosen, the screen's width and height are requested
					// instead.
					parameters.setPictureSize(ScreenUtil.getScreenWidth((Context) activity), ScreenUtil.getScreenHeight(activity));
				}
				this.camera.startPreview();
				previewStarted = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
			this.releaseCamera();
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		// With no surface or no camera this call does nothing. For example, if pickPreviewSize
		// returns null and the surface reports 1080x1920, the preview size is set to 1080x1920.
		if (holder.getSurface() != null && this.camera != null) {
			try {
				Camera.Parameters parameters = this.camera.getParameters();
				if (Build.VERSION.SDK_INT >= 8) {
					parameters.setPictureFormat(ImageFormat.JPEG); // for API level 8
				} else {
					parameters.setPictureFormat( PixelFormat.JPEG );
				}

				Camera.Size previewSize = CameraSizeUtils.pickPreviewSize(activity, parameters);
				if (previewSize != null) {
					parameters.setPreviewSize(previewSize.width, previewSize.height);
				} else {
					parameters.setPreviewSize(width, height);
				}
				Camera.Size pictureSize = CameraSizeUtils.pickPictureSize(activity, parameters);
				if (pictureSize != null) {
					parameters.setPictureSize(pictureSize.width, pictureSize.height);
				} else {
					parameters.setPictureSize(ScreenUtil.getScreenWidth((Context) activity), ScreenUtil.getScreenHeight(activity));
				}
				// The preview is stopped before setParameters because the preview size may not
				// change while a preview is running.
				this.camera.stopPreview();
				this.camera.setParameters(parameters);
				// rotate the preview unless the screen is in landscape
				if (activity.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
					this.camera.setDisplayOrientation(90);
				}
				this.camera.setPreviewDisplay(holder);
				this.camera.startPreview();

				previewStarted = true;
			} catch (Exception e) {
				e.printStackTrace();
				this.releaseCamera();
			}
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// The preview must stop while the surface still exists. The released camera is reopened by
		// the next I.
		this.stopPreview();
		this.releaseCamera();
	}

	/**
	 * 开启点击对焦
	 */
	private class TouchFocusListener implements View.OnTouchListener {

		/** 触屏状态，没有触屏的状态 */
		private static final int STATE_NONE = 0;
		/** 触屏状态，多点触摸 */
		private static final int STATE_POINTER_DOWN = 1;
		/** 当前的触屏状态 */
		private int touchState = STATE_NONE;

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// A gesture that ever had a second finger down is not treated as a tap. ACTION_DOWN
			// resets the state, and returning true consumes every event on the surface.
			switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
				this.touchState = STATE_NONE;
				break;
			case MotionEvent.ACTION_POINTER_DOWN:
				this.touchState = STATE_POINTER_DOWN;
				break;
			case MotionEvent.ACTION_MOVE:
				if (this.touchState == STATE_POINTER_DOWN && event.getPointerCount() < 2) {
				}
				break;
			case MotionEvent.ACTION_UP:
				// For example, a two-finger pinch sets STATE_POINTER_DOWN, so its final ACTION_UP
				// starts no focus run. A single-finger tap focuses only while previewStarted is
				// true.
				if (this.touchState != STATE_POINTER_DOWN && previewStarted) {
					try {
						if (CameraPreviewFragment.this.camera != null && holder.getSurface() != null) {
							// Any focus run in progress is cancelled, and the sensor is
							// unregistered so that movement no longer starts focus runs through
							// onSensorChanged.
							CameraPreviewFragment.this.camera.cancelAutoFocus();
							unregisterSensor();

							// The raw view coordinates go both to focusAtPoint, which maps them to
							// focus-area space, and to focusView, which draws at that spot.
							Point point = new Point((int) event.getX(), (int) event.getY());// 触摸的位置
							focusAtPoint(point, tapFocusCallback);
							focusView.startFocus(point);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				break;
			default:
				break;
			}
			return true;
		}

		/**
		 * 获取两个触摸点的距离
		 * 
		 * @param event
		 * @return
		 */
		private float getFingerSpacing(MotionEvent event) {
			float x = event.getX(1) - event.getX(0);
			float y = event.getY(1) - event.getY(0);
			return (float) Math.sqrt(x * x + y * y);
		}
	}

	/**
	 * 聚焦
	 * 
	 * @param point
	 * @param autoFocusCallback
	 */
	protected void focusAtPoint(Point point, Camera.AutoFocusCallback autoFocusCallback) {
		// camera must be non-null here; the callers check it. When getMaxNumFocusAreas is 0 or
		// less, focus areas are unsupported, so only a plain autoFocus runs.
		Camera.Parameters parameters = this.camera.getParameters();
		if (parameters.getMaxNumFocusAreas() <= 0) {
			this.camera.autoFocus(autoFocusCallback);
			return;
		}
		// Example for a surface 1080 wide and 1920 tall with a tap at (540, 480): areaX =
		// 480*2000/1920 - 1000 = -500, areaY = 1000 - 540*2000/1080 = 0, which gives the rect
		// (-800, -300, -200, 300).
		List<Camera.Area> areas = new ArrayList<Camera.Area>();
		// The display is rotated 90 degrees, so view coordinates are mapped to the sensor's
		// -1000..1000 area space accordingly.
		int areaX = point.y * 2000 / this.surfaceView.getHeight() - 1000;
		int areaY = 1000 - point.x * 2000 / this.surfaceView.getWidth();
		int left = areaX - 300;
		int top = areaY - 300;
		int right = areaX + 300;
		int bottom = areaY + 300;
		// Only the outer sides are clamped to the Camera.Area range of ±1000. For example, a point
		// mapped to (200, 900) gives the rect (-100, 600, 500, 1000) with weight 100.
		left = left < -1000 ? -1000 : left;
		top = top < -1000 ? -1000 : top;
		right = right > 1000 ? 1000 : right;
		bottom = bottom > 1000 ? 1000 : bottom;
		areas.add(new Camera.Area(new Rect(left, top, right, bottom), 100));
		parameters.setFocusAreas(areas);
		// If setParameters fails, the error is logged and autoFocus still runs with the camera's
		// previous focus areas.
		try {
			this.camera.setParameters(parameters);
		} catch (Exception e) {
			e.printStackTrace();
		}
		this.camera.autoFocus(autoFocusCallback);
	}

	public void autoFocus(Camera.AutoFocusCallback myAutoFocus) {
		// Any focus run in progress is cancelled first so that a new sensor-triggered run can
		// start. Nothing happens without both a camera and a surface, and failures are only
		// logged.
		try {
			if (this.camera != null && holder.getSurface() != null) {
				this.camera.cancelAutoFocus();
				this.camera.autoFocus(myAutoFocus);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	float lastX = 0;
	float lastY = 0;
	float lastZ = 0;
	/**
	 * With sensorInitialized false, the first event is copied into the last values, so its deltas
	 * are 0 and it cannot trigger focus.
	 */
	boolean sensorInitialized = false;

	@Override
	public void onSensorChanged(SensorEvent sEvent) {
		float newX = sEvent.values[0];
		float newY = sEvent.values[1];
		float newZ = sEvent.values[2];

		if (!sensorInitialized) {
			lastX = newX;
			lastY = newY;
			lastZ = newZ;
			sensorInitialized = true;
		}

		float deltaX = Math.abs(lastX - newX);
		float deltaY = Math.abs(lastY - newY);
		float deltaZ = Math.abs(lastZ - newZ);

		// Each axis is compared with the previous event rather than with a resting position. For
		// example, x moving from 0.2 to 0.9 gives 0.7, which is above 0.5, so canFocus is cleared
		// and autoFocus runs. Because the three checks share canFocus, one event starts at most
		// one focus run.
		if (deltaX > .5 && this.canFocus) {
			this.canFocus = false;
			this.autoFocus(this.sensorFocusCallback);
		}
		if (deltaY > .5 && this.canFocus) {
			this.canFocus = false;
			this.autoFocus(this.sensorFocusCallback);
		}
		if (deltaZ > .5 && this.canFocus) {
			this.canFocus = false;
			this.autoFocus(this.sensorFocusCallback);
		}
		// The last values advance on every event, so only movement between two consecutive
		// readings counts.
		lastX = newX;
		lastY = newY;
		lastZ = newZ;
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
		// not needed
	}

	FocusImageView.FocusStateListener focusListener = new FocusStateHandler(this);

	/**
	 * Both the enabled and the clickable state are set for each control, so a disabled control
	 * also stops accepting clicks.
	 */
	void setControlsEnabled(boolean enableFlag) {
		this.flashButton.setEnabled(enableFlag);
		this.cancelButton.setEnabled(enableFlag);
		this.okButton.setEnabled(enableFlag);
		this.albumButton.setEnabled(enableFlag);
		this.takePictureButton.setEnabled(enableFlag);
		this.flashButton.setClickable(enableFlag);
		this.cancelButton.setClickable(enableFlag);
		this.okButton.setClickable(enableFlag);
		this.albumButton.setClickable(enableFlag);
		this.takePictureButton.setClickable(enableFlag);
	}

	private void discardPhotosAndFinish() {
		// Every file in selectedPaths is deleted before the activity closes. There is no setResult
		// call here, unlike returnSelectedPhotos.
		if( activity.selectedPaths != null && activity.selectedPaths.size() > 0 ) {
			for( String absFileName : activity.selectedPaths ) {
				FileUtils.deleteFileByPath(absFileName);
			}
		}
		activity.finish();
	}

	@Override
	public void onDiscardRequested() {
		this.discardPhotosAndFinish();
	}

	/**
	 * The single camera handle shared by all methods and callbacks; null means no camera is held.
	 */
	Camera camera;
}
