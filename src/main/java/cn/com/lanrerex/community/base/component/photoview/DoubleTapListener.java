/*
 * Handles taps on a PhotoView. A confirmed single tap sets the shared static PhotoView.singleTap
 * flag and finishes the hosting Activity. A double tap clears that flag and moves the zoom from
 * min to mid to max, then back to min, around the tap point. The owner's context is cast to
 * Activity, so it must be one.
 */
package cn.com.lanrerex.community.base.component.photoview;

import android.app.Activity;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * 单击与双击事件
 */
class DoubleTapListener implements GestureDetector.OnDoubleTapListener {

	final PhotoView owner;

	DoubleTapListener(PhotoView owner) {
		this.owner = owner;
	}

	/**
	 * 快速单击
	 */
	@Override
	public boolean onSingleTapConfirmed(MotionEvent ev) {
		PhotoTagHolder.getmTag();
		PhotoView.singleTap = true;
		Log.i("info", "快速单击");
		((Activity) owner.context).finish();
		return true;
	}

	/**
	 * 双击
	 */
	@Override
	public boolean onDoubleTapEvent(MotionEvent ev) {
		PhotoView.singleTap = false;
		Log.i("info", "双击");
		// Returning false leaves every event inside the double tap unconsumed here; the zoom step
		// happens once, in onDoubleTap.
		return false;
	}

	@Override
	public boolean onDoubleTap(MotionEvent ev) {
		PhotoView.singleTap = false;
		Log.i("info", "双");
		try {
			float scale = owner.getScale();
			float x = ev.getX();
			float y = ev.getY();
			// With, say, midScale 2 and maxScale 3: scale 1 zooms to 2, scale 2.5 zooms to 3, and
			// scale 3 wraps to minScale.
			if (scale < owner.midScale) {
				owner.zoomTo(owner.midScale, x, y);

			} else if (scale >= owner.midScale && scale < owner.maxScale) {
				owner.zoomTo(owner.maxScale, x, y);
			} else {
				owner.zoomTo(owner.minScale, x, y);
			}
		} catch (ArrayIndexOutOfBoundsException e) {

		}
		return true;
	}
}
