/*
 * Runnable that applies one stored visibility value to the face panel's footer view;
 * FacePanel.setFooterVisibility posts it.
 */
package cn.com.lanrerex.kkzx.yszx.widgets;

/**
 * 设置Panel显示
 * 
 */
class SetVisibilityRunnable implements Runnable {

	final FacePanel facePanel;

	private final int visibility;

	SetVisibilityRunnable(FacePanel facePanel, int visibility) {
		this.facePanel = facePanel;
		this.visibility = visibility;
	}

	@Override
	public void run() {
		facePanel.footerPanel.setVisibility(visibility);
	}
}
