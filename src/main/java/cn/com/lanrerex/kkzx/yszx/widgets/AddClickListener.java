/*
 * Toggles the plus panel. Each click leaves voice mode, flips the button's selected state, shows
 * or hides the footer panel to match, tells any panel listener, and hides the soft keyboard.
 */
package cn.com.lanrerex.kkzx.yszx.widgets;

import android.view.View;

class AddClickListener implements View.OnClickListener {
	private final ChatInputBar inputBar;

	AddClickListener(ChatInputBar inputBar) {
		this.inputBar = inputBar;
	}

	@Override
	public void onClick(View v) {
		this.inputBar.logEvent("Add click");
		// Switching back to text mode first puts the input field, not the press-to-talk view, on
		// screen while the panel is open.
		this.inputBar.setVoiceMode(false);
		v.setSelected(!v.isSelected());
		if (v.isSelected()) {
			this.inputBar.panel.setFooterVisibility(View.VISIBLE);
			if (this.inputBar.panelListener != null) {
				this.inputBar.panelListener.onPanelToggled(true);
			}
		} else {
			this.inputBar.panel.setFooterVisibility(View.GONE);
			if (this.inputBar.panelListener != null) {
				this.inputBar.panelListener.onPanelToggled(false);
			}
		}
		this.inputBar.hideKeyboard();
	}
}
