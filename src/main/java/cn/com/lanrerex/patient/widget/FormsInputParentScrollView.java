/*
 * Keeps this ScrollView's vertical offset at or below maxScrollY. Every scroll change records the
 * current offset in lastScrollY and posts clampTask to the UI thread. A touch that arrives while
 * the view is past the cap snaps it back and is consumed. The nested FormsInputScrollView reads
 * getMaxScrollY and applies the same cap to this view from its own touch handling.
 */
package cn.com.lanrerex.patient.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * ScrollView复写，主要为了内嵌 FormsInputScrollView，并限制最大滚动距离
 */

public class FormsInputParentScrollView extends ScrollView {

	public FormsInputParentScrollView(Context context) {
		super(context);
		init();
	}

	/**
	 * Built once in init, which every constructor calls, and posted again on each scroll change.
	 */
	private Runnable clampTask;

	public FormsInputParentScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		clampTask = new ParentScrollEndChecker(this);
	}

	public FormsInputParentScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public static interface ParentScrollListener {
		void onScroll(int y);
	}

	ParentScrollListener scrollListener;

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		// By the time onScrollChanged runs, getScrollY already returns t, so the snapshot sees the
		// new offset.
		postScrollSnapshot();
		super.onScrollChanged(l, t, oldl, oldt);
	}

	public void setOnScrollChangeListner(ParentScrollListener listener) {
		this.scrollListener = listener;
	}

	int lastScrollY;

	public void postScrollSnapshot() {
		lastScrollY = this.getScrollY();

		post(clampTask);
	}

	/**
	 * Starts at 0, so until setMaxScrollY is called, any offset below the top counts as over the
	 * cap.
	 */
	private int maxScrollY = 0;

	final void clampScroll() {
		if (getScrollY() > maxScrollY) {
			scrollTo(0, maxScrollY);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Example: with maxScrollY 300 and scrollY 420, the touch snaps the view back to 300 and
		// sets lastScrollY to match. It returns true, so ScrollView's own drag handling never sees
		// the event.
		if (getScrollY() > maxScrollY) {
			scrollTo(0, maxScrollY);
			lastScrollY = maxScrollY;
			return true;
		} else {
			return super.onTouchEvent(ev);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return super.onInterceptTouchEvent(ev);

	}

	public void setMaxScrollY(int maxScrollY) {
		this.maxScrollY = maxScrollY;
	}

	public int getMaxScrollY() {
		return this.maxScrollY;
	}

}
