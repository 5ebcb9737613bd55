/*
 * ScrollView that takes over a touch stream only when ScrollView itself would and the gesture
 * moves more vertically than horizontally, which leaves mostly horizontal drags to child views.
 * Fading edges are switched off.
 */
package cn.com.lanrerex.patient.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

public class VerticalScrollView extends ScrollView {

	private GestureDetector gestureDetector;
	View.OnTouchListener touchListener;

	public VerticalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);

		gestureDetector = new GestureDetector(context,
				new ScrollGestureListener());
		setFadingEdgeLength(0);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Both parts must return true to intercept.
		return super.onInterceptTouchEvent(ev)
				&& gestureDetector.onTouchEvent(ev);
	}

	class ScrollGestureListener extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2,
				float distanceX, float distanceY) {
			// For example, distanceX 3 and distanceY 8 give true, so the vertical scroll is taken
			// over.
			return Math.abs(distanceY) > Math.abs(distanceX);
		}
	}

}
