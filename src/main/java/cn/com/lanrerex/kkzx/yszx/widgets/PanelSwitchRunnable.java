/*
 * Runnable that shows the footer and then shows one of the face layout and the function grid while
 * hiding the other; FacePanel.switchPanel posts it.
 */
package cn.com.lanrerex.kkzx.yszx.widgets;

import android.view.View;

/**
 * Face和Function面板切换
 * 
 */
class PanelSwitchRunnable implements Runnable {

	final FacePanel facePanel;

	private final FacePanel.PanelType panelType;

	PanelSwitchRunnable(FacePanel facePanel, FacePanel.PanelType panelType) {
		this.facePanel = facePanel;
		this.panelType = panelType;
	}

	@Override
	public void run() {
		// The footer is made visible first, so switching panels also opens the footer.
		facePanel.footerPanel.setVisibility(View.VISIBLE);
		switch (panelType) {
		case Face:
			facePanel.faceLayout.setVisibility(View.VISIBLE);
			facePanel.functionGrid.setVisibility(View.GONE);
			break;
		case Function:
			facePanel.functionGrid.setVisibility(View.VISIBLE);
			facePanel.faceLayout.setVisibility(View.GONE);
			break;
		}
	}
}
