/*
 * Hides the crop screen's tip text at the first touch and returns true, so the touch is consumed
 * there.
 */
package kkol.camera.crop;

import android.view.MotionEvent;
import android.view.View;

// 提示文字点击事件
class TouchHintListener implements View.OnTouchListener {
	final CropFragment fragment;
	
	TouchHintListener(CropFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		fragment.tipView.setVisibility(View.GONE);
		return true;
	}
}
