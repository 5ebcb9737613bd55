/*
 * On playback completion, cancels the adapter's pending animator callback on its handler, clears
 * that field so later completions skip the removal, and resets the voice view's right-hand
 * drawable to yszx_chatto_voice_playing.
 */
package cn.com.lanrerex.kkzx.yszx.adapter;

import android.media.MediaPlayer;
import android.widget.TextView;

import cn.com.lanrerex.kkzx.yszx.R;

class VoiceCompletionListener2 implements MediaPlayer.OnCompletionListener {
	final ChatMessageAdapter adapter;
	private final TextView voiceView;
	VoiceCompletionListener2(ChatMessageAdapter adapter, TextView voiceView) {
		this.adapter = adapter;
		this.voiceView = voiceView;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		if (adapter.animator != null) {
			adapter.handler.removeCallbacks(adapter.animator);
			adapter.animator = null;
		}
		voiceView.setCompoundDrawablesWithIntrinsicBounds(0, 0,
				R.drawable.yszx_chatto_voice_playing, 0);
	}
}
