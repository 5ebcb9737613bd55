/*
 * Hides the recording popup. VoiceTouchListener posts this 10 ms after a release that stopped a
 * recording.
 */
package cn.com.lanrerex.kkzx.yszx.widgets;

import android.view.View;

class HidePopupRunnable implements Runnable {
	private final VoiceTouchListener owner;

	HidePopupRunnable(VoiceTouchListener voiceTouchListener) {
		this.owner = voiceTouchListener;
	}

	@Override
	public void run() {
		this.owner.owner.popupLayout.setVisibility(View.GONE);
	}
}
