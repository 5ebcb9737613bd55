/*
 * Shares vertical drags with a parent scroll view. On press it asks the parent not to intercept,
 * and during moves it hands the gesture back whenever the grid is already at its top and the
 * finger moves down, or at its bottom and the finger moves up. Every scroll change stores the
 * offset and posts scrollEndChecker to the UI thread.
 */
package cn.com.lanrerex.patient.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

/**
 * 录入报告页中嵌在外层 FormsInputParentScrollView 里的网格：滚到自身顶部或底部时把手势交还外层，
 * 滚动停下时通知 scrollListener。
 */
public class FormsInputGridView extends GridView {
	FormsInputScrollView.ScrollListener scrollListener;
	int lastScrollY;
	private int lastTouchY;
	private FormsInputParentScrollView parentScrollView;
	private final Runnable scrollEndChecker = new GridScrollEndChecker(this);

	public FormsInputGridView(Context context) {
		super(context);
	}

	public FormsInputGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FormsInputGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setOnScrollChangeListner(FormsInputScrollView.ScrollListener listener) {
		this.scrollListener = listener;
	}

	public void setParentScrollView(FormsInputParentScrollView parentScrollView) {
		this.parentScrollView = parentScrollView;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		lastScrollY = getScrollY();
		post(scrollEndChecker);
		super.onScrollChanged(l, t, oldl, oldt);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (parentScrollView != null) {
			if (ev.getAction() == MotionEvent.ACTION_DOWN) {
				lastTouchY = (int) ev.getY();
				parentScrollView.requestDisallowInterceptTouchEvent(true);
			} else if (ev.getAction() == MotionEvent.ACTION_UP) {
				parentScrollView.requestDisallowInterceptTouchEvent(false);
			}
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (parentScrollView != null && ev.getAction() == MotionEvent.ACTION_MOVE) {
			int ty = (int) ev.getY();
			// At top means the first row is visible and has not scrolled past the top padding; an
			// empty grid counts as being both at the top and at the bottom.
			boolean atTop = getFirstVisiblePosition() == 0
					&& (getChildCount() == 0 || getChildAt(0).getTop() >= getPaddingTop());
			boolean atBottom = getLastVisiblePosition() == getCount() - 1
					&& (getChildCount() == 0 || getChildAt(getChildCount() - 1).getBottom() <= getHeight() - getPaddingBottom());
			// lastTouchY < ty is a downward finger move; returning false here lets the parent take
			// the rest of the gesture.
			if ((lastTouchY < ty && atTop) || (lastTouchY > ty && atBottom)) {
				parentScrollView.requestDisallowInterceptTouchEvent(false);
				return false;
			}
			parentScrollView.requestDisallowInterceptTouchEvent(true);
			// The last Y is updated only while the grid keeps the gesture, so the direction is
			// judged against the latest move it kept.
			lastTouchY = ty;
		}
		return super.onTouchEvent(ev);
	}
}
