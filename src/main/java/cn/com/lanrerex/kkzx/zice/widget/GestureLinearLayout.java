/*
 * LinearLayout that builds a GestureDetector whose listener logs each gesture callback, and that
 * consumes every touch event reaching its own onTouchEvent. Returning true there means touches no
 * child handles stop at this layout instead of passing up to its parent.
 */
package cn.com.lanrerex.kkzx.zice.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class GestureLinearLayout extends LinearLayout {

	private GestureDetector gestureDetector;

	public GestureLinearLayout(Context context) {
		super(context);
		initGesture(context);
	}

	public GestureLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initGesture(context);
	}

	/**
	 * Called from both constructors so instances created in code and from XML each get a detector.
	 */
	void initGesture(Context context) {
		log("init");
		gestureDetector = new GestureDetector(context, new GestureListener());
	}

	private class GestureListener extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onDown(MotionEvent e) {
			log("onDown");
			return true;
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {
			log("onFling");
			return true;
		}

		@Override
		public void onLongPress(MotionEvent e) {
			log("onLongPress");
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2,
				float distanceX, float distanceY) {
			log("onScroll");
			return true;
		}

		@Override
		public void onShowPress(MotionEvent e) {
			log("onShowPress");
		}

		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			log("onSingleTapUp");
			return true;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return true;
	}

	/**
	 * The tag uses the runtime class name, so subclasses log under their own name.
	 */
	void log(String msg) {
		com.lidroid.xutils.util.LogUtils.d(getClass().getSimpleName() + " " + msg);
	}
}
