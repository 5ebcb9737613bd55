/*
 * Toggles voice input. Selecting the button switches to press-to-talk and hides the plus panel;
 * deselecting it restores the text field.
 */
package cn.com.lanrerex.kkzx.yszx.widgets;

import android.view.View;

class VoiceClickListener implements View.OnClickListener {
	private final ChatInputBar inputBar;

	VoiceClickListener(ChatInputBar inputBar) {
		this.inputBar = inputBar;
	}

	@Override
	public void onClick(View v) {
		this.inputBar.logEvent("Voice click");
		v.setSelected(!v.isSelected());
		if (v.isSelected()) {
			this.inputBar.setVoiceMode(true);
			this.inputBar.panel.setFooterVisibility(View.GONE);
		} else {
			this.inputBar.setVoiceMode(false);
		}
	}
}
