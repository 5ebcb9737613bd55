/*
 * Passes face insert and delete events from the face panel on to the bar's faceActionListener,
 * read at event time so a listener set later still receives them; a null listener means the event
 * is dropped.
 */
package cn.com.lanrerex.kkzx.yszx.widgets;

// 分发到上层
class FacePanelCallback implements FacePanel.FaceActionListener {

	final ChatInputBar2 chatBar;

	FacePanelCallback(ChatInputBar2 chatBar) {
		this.chatBar = chatBar;
	}

	@Override
	public void onInsertFace() {
		if (chatBar.faceActionListener != null) {
			chatBar.faceActionListener.onInsertFace();
		}
	}

	@Override
	public void onDeleteFace() {
		if (chatBar.faceActionListener != null) {
			chatBar.faceActionListener.onDeleteFace();
		}
	}

}
