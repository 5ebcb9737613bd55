/*
 * Runs hold-to-record voice input. VoiceTouchListener, exposed as touchListener, calls
 * startRecording on press and stopRecording on release or cancel, then reports the file and
 * duration to the RecordCallback. One Handler carries two runnables that share this object's
 * fields: LongPressRunnable clears isLongPressed after a second, and AmplitudeRunnable updates the
 * volume icon every 300 ms. The views are looked up in the activity at construction, so the layout
 * must hold them by then.
 */
package cn.com.lanrerex.kkzx.yszx.widgets;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.lanrerex.kkzx.yszx.R;
import cn.com.lanrerex.kkzx.yszx.utils.AudioRecorder;
import cn.com.lanrerex.kkzx.yszx.utils.Logger;

import java.io.File;

/**
 * 实现录音，并设置相关界面变化
 * 
 */
public class VoiceRecorder {

	private static final int LONG_PRESS_DELAY_MS = 1000;
	/**
	 * Delay before the first amplitude poll; AmplitudeRunnable repeats with its own 300 ms value.
	 */
	private static final int POLL_INTERVAL_MS = 300;
	Activity activity;
	TextView cancelText;
	LinearLayout popupLayout;
	ImageView volumeIcon;
	LinearLayout hintLayout;
	ImageView cancelIcon;
	ImageView leftIcon;
	AudioRecorder recorder;
	RecordCallback recordListener;
	/**
	 * true from the press until the one-second timer fires; a release while it is still true
	 * counts the recording as too short.
	 */
	boolean isLongPressed = false;
	boolean isRecording;
	public View.OnTouchListener touchListener = new VoiceTouchListener(this);
	Handler handler = new Handler();
	Runnable longPressTimeout = new LongPressRunnable(this);
	Runnable amplitudeUpdater = new AmplitudeRunnable(this);
	long recordStartTime = 0;
	Rect hintBounds = new Rect();
	int[] location = new int[2];


	public VoiceRecorder(Activity context) {
		activity = context;
		initViews();
	}

	private void initViews() {
		popupLayout = (LinearLayout) activity.findViewById(R.id.record_popup);
		hintLayout = (LinearLayout) activity
				.findViewById(R.id.voice_rcd_hint_rcding);
		leftIcon = (ImageView) activity.findViewById(R.id.img_left);
		volumeIcon = (ImageView) activity.findViewById(R.id.img_volume);
		cancelIcon = (ImageView) activity.findViewById(R.id.img_cancel);
		cancelText = (TextView) activity.findViewById(R.id.txt_cancel);
		recorder = new AudioRecorder();
	}

	private void reset() {
	}

	/**
	 * true shows the cancel icon and the release-to-cancel text and hides the left and volume
	 * icons; false restores them.
	 */
	void setCancelState(boolean cancel) {
		if (cancel) {
			leftIcon.setVisibility(View.GONE);
			volumeIcon.setVisibility(View.GONE);
			cancelIcon.setVisibility(View.VISIBLE);
			cancelText.setText("松手取消");
		} else {
			leftIcon.setVisibility(View.VISIBLE);
			volumeIcon.setVisibility(View.VISIBLE);
			cancelIcon.setVisibility(View.GONE);
			cancelText.setText("滑到此处取消");
		}
	}

	boolean isTouchInside(Rect bounds, float x, float y) {
		// Tests a 1×1 rectangle at the touch point. When it returns true, Rect.intersect also
		// shrinks bounds to the overlap, so VoiceTouchListener rebuilds bounds before each call.
		return bounds.intersect((int) x, (int) y, (int) x + 1, (int) y + 1);
	}

	final boolean startRecording() {
		// Names the file from SystemClock's thread-time millisecond value plus .amr; where it is
		// stored is up to AudioRecorder.
		String recordPath = String
				.valueOf(SystemClock.currentThreadTimeMillis());
		recordPath = recordPath + ".amr";
		int result = recorder.startRecording(recordPath);
		// Any code other than success returns false without starting the poller. The three known
		// codes also show a toast; other codes fail silently.
		if (result != AudioRecorder.SUCCESS) {
			switch (result) {
			case AudioRecorder.ERROR_NOT_MOUNTED:
				Toast.makeText(activity, "没有sdcard", Toast.LENGTH_LONG).show();
				break;
			case AudioRecorder.ERROR_STATE:
				Toast.makeText(activity, "无法使用", Toast.LENGTH_LONG).show();
				break;
			case AudioRecorder.ERROR_IO:
				Toast.makeText(activity, "没有录音权限", Toast.LENGTH_LONG).show();
				break;
			}
			return false;
		}
		// The start time is taken only on success; the release handler subtracts it to get the
		// duration.
		recordStartTime = System.currentTimeMillis();
		handler.postDelayed(amplitudeUpdater, POLL_INTERVAL_MS);
		return true;
	}

	final void stopRecording(boolean discard) {
		// Both runnables are removed before stopping, so no poll reads a stopped recorder and the
		// hold flag does not change afterwards.
		handler.removeCallbacks(longPressTimeout);
		handler.removeCallbacks(amplitudeUpdater);
		recorder.stopRecording();
		if (discard) {
			File file = new File(recorder.getFilePath());
			file.delete();
		}
		volumeIcon.setImageResource(R.drawable.yszx_amp1);
	}

	void updateVolumeIcon(double amplitude) {
		// Truncates the amplitude. 0–1 gives the first icon, each further pair steps up one icon,
		// and 12 or more gives the seventh; for example, 5.8 becomes 5 and shows yszx_amp3.
		int ratio = (int) amplitude;
		switch (ratio) {
		case 0:
		case 1:
			this.volumeIcon.setImageResource(R.drawable.yszx_amp1);
			break;
		case 2:
		case 3:
			this.volumeIcon.setImageResource(R.drawable.yszx_amp2);
			break;
		case 4:
		case 5:
			this.volumeIcon.setImageResource(R.drawable.yszx_amp3);
			break;
		case 6:
		case 7:
			this.volumeIcon.setImageResource(R.drawable.yszx_amp4);
			break;
		case 8:
		case 9:
			this.volumeIcon.setImageResource(R.drawable.yszx_amp5);
			break;
		case 10:
		case 11:
			this.volumeIcon.setImageResource(R.drawable.yszx_amp6);
			break;
		default:
			this.volumeIcon.setImageResource(R.drawable.yszx_amp7);
			break;
		}
	}

	public void setRecordListener(RecordCallback recordListener) {
		this.recordListener = recordListener;
	}

	/**
	 * 录音回调接口
	 * 
	 */
	public interface RecordCallback {
		public void onRecordFinished(String filePath, long duartion);
	}

	void logEvent(String msg) {
		Logger.debug(getClass().getSimpleName() + ":" + msg);
	}

	
}
