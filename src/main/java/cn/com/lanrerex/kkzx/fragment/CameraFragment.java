/*
 * Drives a photo-capture screen for the host CameraSurfaceViewActivity. onResume opens the default
 * camera and starts accelerometer updates; surfaceCreated and surfaceChanged set the JPEG format
 * and sizes and start the preview; onPause, onStop and surfaceDestroyed stop the preview and
 * release the camera. A shutter click disables the controls, shows a processing dialog and hands
 * the JPEG to pictureCallback, and restartPreview later resumes the preview and sets the controls'
 * state. The camera field is shared by all of these steps: each use checks it for null, and
 * releaseCamera sets it back to null. The photo count and limit come from the activity's
 * selectedFiles and maxCount.
 */
package cn.com.lanrerex.kkzx.fragment;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.ImageFormat;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.hardware.Camera.AutoFocusCallback;
import android.hardware.Camera.Parameters;
import android.hardware.Camera.PictureCallback;
import android.hardware.Camera.Size;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.lanrerex.kkzx.CameraSurfaceViewActivity;
import cn.com.lanrerex.kkzx.CameraSurfaceViewActivity.OnCameraSurfaceViewListener;
import cn.com.lanrerex.patient.common.ToastUtil;
import cn.com.lanrerex.patient.util.CameraSizeUtils2;
import cn.com.lanrerex.patient.util.FileUtils;
import cn.com.lanrerex.patient.util.ScreenUtil;

import com.lanrerex.kkol.R;

public class CameraFragment extends Fragment implements SensorEventListener, SurfaceHolder.Callback, OnClickListener,
		OnCameraSurfaceViewListener {
	/**
	 * Host activity, cast once in onCreate, so this fragment must be attached to a
	 * CameraSurfaceViewActivity. It supplies selectedFiles, maxCount, the shared preferences, the
	 * dialogs and the close actions used below.
	 */
	CameraSurfaceViewActivity activity;
	/**
	 * Open camera, or null before onResume opens it or after releaseCamera. Every use checks for
	 * null, so a failed open quietly turns the screen into a no-op.
	 */
	Camera camera;

	SurfaceView previewView;
	SurfaceHolder surfaceHolder;
	RelativeLayout takePictureButton;
	int screenWidth;
	int screenHeight;
	SensorManager sensorManager;
	Sensor accelerometer;
	/**
	 * Gate for autofocus started by the sensor. onSensorChanged clears it before it starts a
	 * focus, so no further sensor-driven focus begins until something sets it back to true.
	 */
	boolean canAutoFocus = true;
	boolean sensorInitialized = false;

	/**
	 * Previous accelerometer reading. The first event copies into it, so that event's deltas are
	 * all zero.
	 */
	float lastX = 0.0f;
	float lastY = 0.0f;
	float lastZ = 0.0f;

	RelativeLayout exampleLayout;
	TextView tipMessage;

	TextView flashButton;
	TextView cancelButton;
	TextView okButton;
	TextView albumButton;

	TextView photoCountText;
	LinearLayout emptyHintLayout;
	LinearLayout photoBarLayout;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		activity = (CameraSurfaceViewActivity) this.getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View contentView = inflater.inflate(R.layout.fragment_camera_surfaceview, container, false);
		screenWidth = ScreenUtil.getScreenWidth((Context) activity);
		screenHeight = ScreenUtil.getScreenHeight(activity);
		previewView = (SurfaceView) contentView.findViewById(R.id.surfaceview);
		surfaceHolder = previewView.getHolder();
		surfaceHolder.addCallback(this);

		// Before Honeycomb, a SurfaceView needs push buffers so the camera can draw its preview
		// into it.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
			surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		}

		sensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
		accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);

		tipMessage = (TextView) contentView.findViewById(R.id.tv_tip_msg);

		exampleLayout = (RelativeLayout) contentView.findViewById(R.id.layout_example);

		// The example overlay shows only on the first camera open. The flag is stored as false
		// straight away, so every later open hides it, even if this one is left early.
		final String FIRST_CAMERA = "FirstCamera";
		boolean first = activity.getSharedPrefs().getBoolean(FIRST_CAMERA, true);

		exampleLayout.setVisibility(first ? View.VISIBLE : View.GONE);

		if (first) {
			activity.getSharedPrefs().edit().putBoolean(FIRST_CAMERA, !first).commit();
		}

		exampleLayout.setOnTouchListener(new TouchHideListener(this));
		flashButton = (TextView) contentView.findViewById(R.id.tv_FLASH);// 闪光灯
		// The button text also holds the flash state: the "open" string means the torch is off.
		// onClick compares against it.
		flashButton.setText(activity.getString(R.string.open));
		flashButton.setClickable(true);
		flashButton.setOnClickListener(this);

		takePictureButton = (RelativeLayout) contentView.findViewById(R.id.relativelayout_takePicture);
		takePictureButton.setOnClickListener(this);

		emptyHintLayout = (LinearLayout) contentView.findViewById(R.id.linearlayout_2);
		photoBarLayout = (LinearLayout) contentView.findViewById(R.id.linearlayout_3);
		photoCountText = (TextView) contentView.findViewById(R.id.tv_num);

		cancelButton = (TextView) contentView.findViewById(R.id.tv_cancel);
		cancelButton.setOnClickListener(this);
		albumButton = (TextView) contentView.findViewById(R.id.tv_album);
		albumButton.setOnClickListener(this);
		okButton = (TextView) contentView.findViewById(R.id.tv_ok);
		okButton.setOnClickListener(this);

		// Runs last because it reads emptyHintLayout, photoBarLayout and photoCountText, which are
		// bound just above.
		updatePhotoCount();
		return contentView;
	}

	/**
	 * Shows the empty hint when no files are selected, otherwise the photo bar. The count replaces
	 * the asterisk in take_photo_num; for example, 3 selected files turn "*" into "3".
	 */
	private void updatePhotoCount() {
		emptyHintLayout.setVisibility(activity.selectedFiles.size() > 0 ? View.GONE : View.VISIBLE);
		// Derived from the hint's visibility just set, so exactly one of the two layouts is
		// visible.
		photoBarLayout.setVisibility(emptyHintLayout.getVisibility() != View.VISIBLE ? View.VISIBLE : View.GONE);
		photoCountText.setText(activity.getString(R.string.take_photo_num).toString()
				.replace("*", activity.selectedFiles.size() + ""));
	}

	/**
	 * Sets both the enabled and the clickable state, so no control reacts to taps while a capture
	 * is in progress.
	 */
	private void setControlsEnabled(boolean enabled) {
		flashButton.setEnabled(enabled);
		cancelButton.setEnabled(enabled);
		okButton.setEnabled(enabled);
		albumButton.setEnabled(enabled);
		takePictureButton.setEnabled(enabled);

		flashButton.setClickable(enabled);
		cancelButton.setClickable(enabled);
		okButton.setClickable(enabled);
		albumButton.setClickable(enabled);
		takePictureButton.setClickable(enabled);
	}

	/**
	 * 拍照未能保存时重新开始预览
	 */
	void restartPreview(boolean enableControls) {
		// Preview failures are only logged, so the controls still receive the requested state
		// below.
		if (camera != null) {
			try {
				camera.startPreview();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		setControlsEnabled(enableControls);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.relativelayout_takePicture:
			// 捕捉图片
			if (activity.selectedFiles.size() >= activity.maxCount) {
				ToastUtil.showToast(activity,
						activity.getString(R.string.text_choice_max).replace("*", " " + activity.maxCount + " "));
				return;
			}

			if (camera != null) {
				// The controls stay disabled and the dialog stays up until the capture flow ends.
				// Here, only an exception from takePicture undoes both.
				setControlsEnabled(false);

				activity.showMessageDialog(activity.getString(R.string.processing));

				try {
					// Only the JPEG callback is passed; the shutter and raw callbacks are null.
					camera.takePicture(null, null, pictureCallback);
				} catch (Exception e) {
					e.printStackTrace();
					setControlsEnabled(true);
					activity.dismissMessageDialog();
				}
			}

			break;
		case R.id.tv_cancel:
			activity.close();
			break;
		case R.id.tv_album:
			activity.cancelAndClose();
			break;
		case R.id.tv_ok:
			activity.submitFiles();
			break;
		case R.id.tv_FLASH:
			// 闪光灯
			if (camera != null) {
				try {
					// Switches between torch and off by comparing the button text, then flips the
					// text. If the parameters call throws, the text keeps its old value.
					if (flashButton.getText().equals(activity.getString(R.string.open))) {
						Parameters parameters = camera.getParameters();
						parameters.setFlashMode(Parameters.FLASH_MODE_TORCH);
						camera.setParameters(parameters);
						flashButton.setText(activity.getString(R.string.close));
					} else {
						Parameters parameters = camera.getParameters();
						parameters.setFlashMode(Parameters.FLASH_MODE_OFF);
						camera.setParameters(parameters);
						flashButton.setText(activity.getString(R.string.open));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Re-enables the controls in case a capture left them disabled before the pause.
		setControlsEnabled(true);

		try {
			if (camera == null) {
				// Camera.open() with no argument opens the first back-facing camera. If it throws,
				// camera stays null and no sensor listener is registered below.
				camera = Camera.open();
			}
		} catch (Exception e) {
			e.printStackTrace();
			releaseCamera();
		}

		try {
			// Rotates the preview 90 degrees for portrait use on API levels above ECLAIR_MR1.
			if (camera != null && Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
				camera.setDisplayOrientation(90);
			}
		} catch (Exception e) {
			e.printStackTrace();
			releaseCamera();
		}

		if (camera != null) {
			// The accelerometer is listened to only while a camera is open, at the UI delay rate.
			sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_UI);
		}
	}

	@Override
	public void onPause() {
		super.onPause();

		// Unregistering before the release means no new sensor-driven autofocus is started on the
		// camera being released.
		sensorManager.unregisterListener(this);

		if (surfaceHolder.getSurface() != null) {
			stopPreview();
		}

		releaseCamera();
	}

	/**
	 * Nulls the field after release, so later checks skip it and onResume opens a fresh camera. A
	 * second call is a no-op.
	 */
	private void releaseCamera() {
		try {
			if (camera != null) {
				camera.release();
				camera = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onStop() {
		super.onStop();

		try {
			sensorManager.unregisterListener(this);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Repeats the pause cleanup. Both helpers do nothing once camera is null.
		stopPreview();
		releaseCamera();
	}

	private void stopPreview() {
		try {
			if (camera != null) {
				camera.stopPreview();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		try {
			if (camera != null) {
				camera.setPreviewDisplay(holder);

				Parameters parameters = camera.getParameters();

				// ImageFormat exists only from FROYO on; older levels use the PixelFormat
				// constant.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
					parameters.setPictureFormat(ImageFormat.JPEG);
				} else {
					parameters.setPictureFormat(PixelFormat.JPEG);
				}

				Size previewSize = CameraSizeUtils2.choosePictureSize(activity, parameters);

				if (previewSize != null) {
					parameters.setPreviewSize(previewSize.width, previewSize.height);
				}

				Size size = CameraSizeUtils2.chooseOptimalPreviewSize(activity, parameters);

				if (size != null) {
					parameters.setPictureSize(size.width, size.height);
				} else {
					parameters.setPictureSize(640, 480);
				}
				camera.setParameters(parameters);
				camera.startPreview();
			}
		} catch (Exception e) {
			e.printStackTrace();
			releaseCamera();
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		if (holder.getSurface() == null) {
			return;
		}

		// The preview is stopped before the sizes change. If stopping throws, the camera is
		// released and the next block is skipped.
		if (camera != null) {
			try {
				// 停止预览
				camera.stopPreview();
			} catch (Exception e) {
				e.printStackTrace();
				releaseCamera();
			}
		}

		if (camera != null) {
			try {
				Parameters parameters = camera.getParameters();

				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
					parameters.setPictureFormat(ImageFormat.JPEG);
				} else {
					parameters.setPictureFormat(PixelFormat.JPEG);
				}

				Size previewSize = CameraSizeUtils2.choosePictureSize(activity, parameters);

				if (previewSize != null) {
					parameters.setPreviewSize(previewSize.width, previewSize.height);
				} else {
					// Unlike surfaceCreated, a missing chosen size falls back to the surface's own
					// width and height.
					parameters.setPreviewSize(width, height);
				}
				Size size = CameraSizeUtils2.chooseOptimalPreviewSize(activity, parameters);
				if (size != null) {
					parameters.setPictureSize(size.width, size.height);
				} else {
					parameters.setPictureSize(640, 480);
				}
				camera.setParameters(parameters);

				// Portrait or undefined orientation gets a 90-degree rotation; landscape keeps the
				// camera's native orientation.
				if (activity.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
					camera.setDisplayOrientation(90);
				}

				camera.setPreviewDisplay(holder);
				camera.startPreview();
			} catch (Exception e) {
				e.printStackTrace();
				releaseCamera();
			}
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Releases the camera as soon as the surface goes away, so a new surface shows a preview
		// only while a camera is open again, as after onResume.
		stopPreview();
		releaseCamera();
	}

	/**
	 * Cancels any running focus before starting a new one. It is skipped without a camera or
	 * surface, and errors are only logged.
	 */
	public void autoFocus(AutoFocusCallback callback) {
		try {
			if (camera != null && surfaceHolder.getSurface() != null) {
				camera.cancelAutoFocus();
				camera.autoFocus(callback);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		float x = event.values[SensorManager.DATA_X];
		float y = event.values[SensorManager.DATA_Y];
		float z = event.values[SensorManager.DATA_Z];

		if (!sensorInitialized) {
			lastX = x;
			lastY = y;
			lastZ = z;
			sensorInitialized = true;
		}

		float dX = Math.abs(lastX - x);
		float dY = Math.abs(lastY - y);
		float dZ = Math.abs(lastZ - z);

		if (dX > 0.5 && canAutoFocus) {
			canAutoFocus = false;
			autoFocus(autoFocusCallback);
		}

		if (dY > 0.5 && canAutoFocus) {
			canAutoFocus = false;
			autoFocus(autoFocusCallback);
		}

		if (dZ > 0.5 && canAutoFocus) {
			canAutoFocus = false;
			autoFocus(autoFocusCallback);
		}

		// The reading is saved on every event, so deltas are measured between consecutive events.
		// Slow drift of under 0.5 per event never triggers a focus.
		lastX = x;
		lastY = y;
		lastZ = z;
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	/**
	 * Deletes every selected file, then finishes the activity. Pressing back therefore drops all
	 * photos taken in this session.
	 */
	private void discardPhotosAndFinish() {
		if (activity.selectedFiles != null && activity.selectedFiles.size() > 0) {
			for (String filePath : activity.selectedFiles) {
				FileUtils.deleteFileQuietly(filePath);
			}
		}
		activity.finish();
	}

	@Override
	public void onBackPressed() {
		discardPhotosAndFinish();
	}

	/**
	 * Both callbacks are built at construction and given this fragment.
	 */
	private PictureCallback pictureCallback = new PhotoCaptureCallback(this);
	private AutoFocusCallback autoFocusCallback = new FocusDoneCallback(this);
}
