/*
 * Toggles the face panel from the face button: if the button was selected it hides the footer,
 * reports false and shows the keyboard, otherwise it switches to the face grid, shows the footer,
 * reports true and hides the keyboard.
 */
package cn.com.lanrerex.kkzx.yszx.widgets;

import android.view.View;

// 表情
class FaceClickListener implements View.OnClickListener {

	final ChatInputBar2 chatBar;

	FaceClickListener(ChatInputBar2 chatBar) {
		this.chatBar = chatBar;
	}

	@Override
	public void onClick(View view) {
		// This check reads the state from before this click, because the flag is flipped only at
		// the end.
		if (view.isSelected()) {
			chatBar.facePanel.setFooterVisibility(View.GONE);
			if (chatBar.panelVisibilityListener != null) {
				chatBar.panelVisibilityListener.onVisibilityChanged(false);
			}
			chatBar.showKeyboard();
		} else {
			// Switching already makes the footer visible; both calls are posted and run after this
			// handler.
			chatBar.facePanel.switchPanel(FacePanel.PanelType.Face);
			chatBar.facePanel.setFooterVisibility(View.VISIBLE);
			if (chatBar.panelVisibilityListener != null) {
				chatBar.panelVisibilityListener.onVisibilityChanged(true);
			}
			chatBar.logDebug("img_face onclick");
			chatBar.hideKeyboard();
		}
		// Flipped last, so the branch above saw the state from before this click.
		view.setSelected(!view.isSelected());
	}

}
