/*
 * ViewPager that reports a tap, meaning a down and an up less than 5 pixels apart on both axes, to
 * the single-tap listener with the current page. All other touch input goes to normal paging.
 */
package cn.com.lanrerex.patient.widget;

import android.content.Context;
import android.graphics.PointF;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class SingleTapViewPager extends ViewPager {

	OnSingleTapListener singleTapListener;

	PointF downPoint = new PointF();
	PointF lastPoint = new PointF();

	public SingleTapViewPager(Context context) {
		super(context);
	}

	public SingleTapViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Claims every touch, so child views never get the events; taps are reported only through
		// the listener.
		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		boolean handled = true;

		lastPoint.x = ev.getX();
		lastPoint.y = ev.getY();

		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downPoint.x = ev.getX();
			downPoint.y = ev.getY();
			// Asking on down and move keeps parent scroll containers from taking the gesture.
			getParent().requestDisallowInterceptTouchEvent(true);
		}

		if (ev.getAction() == MotionEvent.ACTION_MOVE) {
			// 通知父view不要拦截事件
			getParent().requestDisallowInterceptTouchEvent(true);
		}

		// For example, a down at (100, 50) and an up at (103, 52) differ by 3 and 2, which counts
		// as a tap and is not passed to super. An up at (110, 50) differs by 10 and pages
		// normally.
		if (ev.getAction() == MotionEvent.ACTION_UP
				&& Math.abs(downPoint.x - lastPoint.x) < 5.0f
				&& Math.abs(downPoint.y - lastPoint.y) < 5.0f) {
			notifySingleTap();
		} else {
			handled = super.onTouchEvent(ev);
		}

		return handled;
	}

	public void notifySingleTap() {
		if (singleTapListener != null) {
			singleTapListener.onSingleTap(getCurrentItem());
		}
	}

	public void setOnSingleTouchListener(OnSingleTapListener listener) {
		this.singleTapListener = listener;
	}

	public interface OnSingleTapListener {

		void onSingleTap(int currentPage);

	}

}
