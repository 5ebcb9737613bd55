/*
 * Keeps the indicator dots in step with the face pager by selecting only the dot whose index
 * equals the newly selected page.
 */
package cn.com.lanrerex.kkzx.yszx.widgets;

import android.support.v4.view.ViewPager;

// 设置选中的tip的背景
class PanelPageChangeListener implements ViewPager.OnPageChangeListener {

	final FacePanel facePanel;

	PanelPageChangeListener(FacePanel facePanel) {
		this.facePanel = facePanel;
	}

	@Override
	public void onPageSelected(int position) {
		// 设置背景
		for (int i = 0; i < facePanel.pointViews.length; i++) {
			// Relies on pointViews having one entry per page, as initPoints builds it.
			facePanel.pointViews[i].setSelected(i == position);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

}
