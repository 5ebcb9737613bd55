/*
 * Handles clicks on the add button: it leaves voice mode, toggles the button's selected state,
 * shows or hides the function panel to match, tells the visibility listener, and always hides the
 * soft keyboard.
 */
package cn.com.lanrerex.kkzx.yszx.widgets;

import android.view.View;

// 添加功能
class AddClickListener2 implements View.OnClickListener {

	final ChatInputBar2 chatBar;

	AddClickListener2(ChatInputBar2 chatBar) {
		this.chatBar = chatBar;
	}

	@Override
	public void onClick(View v) {
		// Voice mode is turned off first, so the text field is visible again before the panel
		// opens.
		chatBar.logDebug("Add click");
		chatBar.setVoiceMode(false);
		// The selected flag is the only record of whether this button has the panel open.
		v.setSelected(!v.isSelected());

		if (v.isSelected()) {
			// Both panel calls are posted to the footer view, so they take effect after this
			// handler returns.
			chatBar.facePanel.switchPanel(FacePanel.PanelType.Function);
			chatBar.facePanel.setFooterVisibility(View.VISIBLE);
			if (chatBar.panelVisibilityListener != null) {
				chatBar.panelVisibilityListener.onVisibilityChanged(true);
			}
		} else {
			chatBar.facePanel.setFooterVisibility(View.GONE);
			if (chatBar.panelVisibilityListener != null) {
				chatBar.panelVisibilityListener.onVisibilityChanged(false);
			}
		}

		chatBar.logDebug("img_add onclick");
		chatBar.hideKeyboard();
	}

}
