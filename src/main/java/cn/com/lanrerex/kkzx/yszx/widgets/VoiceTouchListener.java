/*
 * Drives recording from touches on the press-to-talk view. Down starts recording and shows the
 * popup, up keeps or deletes the file, cancel deletes it, and move switches the popup between its
 * normal and cancel looks by whether the finger is over the hint area. Without external storage,
 * each touch only shows a toast. It always returns false.
 */
package cn.com.lanrerex.kkzx.yszx.widgets;

import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

class VoiceTouchListener implements View.OnTouchListener {
	final VoiceRecorder owner;

	VoiceTouchListener(VoiceRecorder voiceRecorder) {
		this.owner = voiceRecorder;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (!Environment.getExternalStorageDirectory().exists()) {
			Toast.makeText(this.owner.activity, "请插入SDCard", Toast.LENGTH_LONG)
					.show();
		} else {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				this.owner.logEvent("onTouch down");
				// The popup and hold timer start only if the recorder started; otherwise later up
				// and cancel events skip stopping.
				this.owner.isRecording = this.owner.startRecording();
				if (this.owner.isRecording) {
					this.owner.popupLayout.setVisibility(View.VISIBLE);
					this.owner.isLongPressed = true;
					this.owner.handler.postDelayed(this.owner.longPressTimeout,
							1000L);
				}
				break;
			case MotionEvent.ACTION_UP:
				this.owner.logEvent("onTouch up");
				this.owner.popupLayout.setVisibility(View.GONE);
				if (this.owner.isRecording) {
					// A release within a second of the press still finds isLongPressed true, so
					// the file is deleted and a too-short toast shows.
					if (this.owner.isLongPressed) {
						Toast.makeText(this.owner.activity, "录音时间太短",
								Toast.LENGTH_SHORT).show();
						this.owner.stopRecording(true);
					} else {
						this.owner.stopRecording(false);
						if (this.owner.recordListener != null) {
							long endTime = System.currentTimeMillis();
							// Duration is in whole seconds by integer division: a 2900 ms hold
							// reports 2.
							this.owner.recordListener.onRecordFinished(this.owner.recorder.getFilePath(),
									(endTime - this.owner.recordStartTime)
											/ 1000);
						}
					}
					this.owner.handler
							.removeCallbacks(this.owner.longPressTimeout);
					// The popup, already hidden above, is hidden again 10 ms later through
					// HidePopupRunnable.
					this.owner.popupLayout.postDelayed(new HidePopupRunnable(this), 10L);
				}
				break;
			case MotionEvent.ACTION_CANCEL:
				this.owner.logEvent("onTouch cancel");
				this.owner.popupLayout.setVisibility(View.GONE);
				if (this.owner.isRecording) {
					this.owner.stopRecording(true);
					this.owner.handler
							.removeCallbacks(this.owner.longPressTimeout);
				}
				break;
			case MotionEvent.ACTION_MOVE:
				// The hint area's window position and size are rebuilt on every move, then tested
				// against the touch's raw coordinates.
				this.owner.hintLayout.getLocationInWindow(this.owner.location);
				this.owner.hintBounds.set(this.owner.location[0],
						this.owner.location[1], this.owner.location[0]
								+ this.owner.hintLayout.getWidth(),
						this.owner.location[1]
								+ this.owner.hintLayout.getHeight());
				if (this.owner.isTouchInside(this.owner.hintBounds,
						event.getRawX(), event.getRawY())) {
					this.owner.logEvent("inside");
					this.owner.setCancelState(true);
				} else {
					this.owner.logEvent("outside");
					this.owner.setCancelState(false);
				}

			}
		}

		return false;
	}
}
