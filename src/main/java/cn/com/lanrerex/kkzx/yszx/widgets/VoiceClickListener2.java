/*
 * Toggles voice input: selecting the voice button enters voice mode and hides the footer panel,
 * and a second click goes back to text mode.
 */
package cn.com.lanrerex.kkzx.yszx.widgets;

import android.view.View;

// 语音
class VoiceClickListener2 implements View.OnClickListener {

	final ChatInputBar2 chatBar;

	VoiceClickListener2(ChatInputBar2 chatBar) {
		this.chatBar = chatBar;
	}

	@Override
	public void onClick(View v) {
		chatBar.logDebug("Voice click");
		v.setSelected(!v.isSelected());

		if (v.isSelected()) {
			chatBar.setVoiceMode(true);
			// The hide is posted, so the footer closes after this handler returns.
			chatBar.facePanel.setFooterVisibility(View.GONE);
		} else {
			chatBar.setVoiceMode(false);
		}
	}

}
