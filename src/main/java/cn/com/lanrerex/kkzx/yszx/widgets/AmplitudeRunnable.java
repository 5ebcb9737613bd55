/*
 * Polls the recorder's current amplitude, updates the volume icon, then reposts itself after 300
 * ms until VoiceRecorder removes it from the handler.
 */
package cn.com.lanrerex.kkzx.yszx.widgets;

class AmplitudeRunnable implements Runnable {
	private final VoiceRecorder owner;

	AmplitudeRunnable(VoiceRecorder voiceRecorder) {
		owner = voiceRecorder;
	}

	@Override
	public void run() {
		double amp = this.owner.recorder.getCurrentAmplitude();
		this.owner.updateVolumeIcon(amp);
		this.owner.handler.postDelayed(this.owner.amplitudeUpdater,
				300L);
	}
}
