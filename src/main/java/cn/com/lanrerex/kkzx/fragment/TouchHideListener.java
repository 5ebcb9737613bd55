/*
 * Touch handler that hides the camera fragment's example layout on any touch and consumes the
 * event by returning true.
 */
package cn.com.lanrerex.kkzx.fragment;

import android.view.MotionEvent;
import android.view.View;

class TouchHideListener implements View.OnTouchListener {
	final CameraFragment fragment;

	TouchHideListener(CameraFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		fragment.exampleLayout.setVisibility(View.GONE);
		return true;
	}

}
