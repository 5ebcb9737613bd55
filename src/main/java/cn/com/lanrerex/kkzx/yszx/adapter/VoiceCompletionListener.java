/*
 * When a clip finishes, removes the adapter's pending animator posts from its handler and clears
 * that field so the icon stops cycling, then sets this row's TextView back to the static voice
 * icon.
 */
package cn.com.lanrerex.kkzx.yszx.adapter;

import android.media.MediaPlayer;
import android.widget.TextView;

import cn.com.lanrerex.kkzx.yszx.R;

class VoiceCompletionListener implements MediaPlayer.OnCompletionListener {
    final ChatAdapter adapter;
    private final TextView textView;

    VoiceCompletionListener(ChatAdapter adapter, TextView textView) {
        this.adapter = adapter;
        this.textView = textView;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (adapter.animator != null) {
            adapter.handler.removeCallbacks(adapter.animator);
            adapter.animator = null;
        }
        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.yszx_chatto_voice_playing, 0);
    }

}
