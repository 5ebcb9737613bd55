/*
 * Clears isLongPressed when the one-second hold timer fires, which marks the recording as long
 * enough to keep.
 */
package cn.com.lanrerex.kkzx.yszx.widgets;

class LongPressRunnable implements Runnable {
	private final VoiceRecorder owner;

	LongPressRunnable(VoiceRecorder voiceRecorder) {
		this.owner = voiceRecorder;
	}

	@Override
	public void run() {
		this.owner.isLongPressed = false;
	}
}
