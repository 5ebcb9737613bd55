/*
 * A ScrollView nested in a FormsInputParentScrollView that shares vertical drags with it. On
 * ACTION_DOWN it stops the parent from intercepting. On ACTION_MOVE it hands the gesture back once
 * its content has reached the top or bottom in the drag direction. Each touch event first pulls
 * the parent back under its maxScrollY. All of this needs setParentScrollView. Without a parent,
 * touches fall through to plain ScrollView handling.
 */
package cn.com.lanrerex.patient.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;
import cn.com.lanrerex.patient.common.DebugLog;

/**
 * ScrollView复写，内嵌于 FormsInputParentScrollView 中使用
 * 
 */

public class FormsInputScrollView extends ScrollView {

	ScrollListener scrollListener;
	/**
	 * Built once in init and posted on every scroll change through postScrollSnapshot.
	 */
	private Runnable clampTask;
	public FormsInputScrollView(Context context) {
		super(context);
		init();
	}

	public FormsInputScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		clampTask = new ScrollViewEndChecker(this);
	}

	public FormsInputScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public static interface ScrollListener {
		void onScroll(int y);
	}

	
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		postScrollSnapshot();

		super.onScrollChanged(l, t, oldl, oldt);
	}

	public void setOnScrollChangeListner(ScrollListener listener) {
		this.scrollListener = listener;
	}

	int lastScrollY;
int overScrollOffset = 0;

int dragThreshold = 10;
	public void postScrollSnapshot() {
		
		lastScrollY = this.getScrollY();
		
		post(clampTask);
	}

	public void resetOverScroll(){
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD){
			// Moves by the negated offset, bounded to 0..getScrollRange with no over-scroll
			// allowance. overScrollBy exists only from API 9, which explains the version check.
			overScrollBy(0, -overScrollOffset, 0, getScrollY(), 0, getScrollRange(), 0, 0, true);
		}
		overScrollOffset = 0;
	}
	
	public void scrollToView(View target){
		// The runnable is queued on the UI thread and runs no sooner than 50 ms later, not during
		// this call.
		this.postDelayed(new ScrollToTargetRunnable(this,target), 50);
	}
	/**
	 * Example: a 1200-pixel child in an 800-pixel view gives 400. A shorter child, or no child at
	 * all, gives 0.
	 */
	private int getScrollRange() {
		int scrollRange = 0;
		if (getChildCount() > 0) {
			View child = getChildAt(0);
			scrollRange = Math.max(0, child.getHeight() - getHeight());
		}
		return scrollRange;
	}

	int lastTouchY;

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (parentScrollView == null)
			return super.onInterceptTouchEvent(ev);

		// The down y becomes the reference for the direction test in onTouchEvent.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			lastTouchY = (int) ev.getY();
			setParentScrollAble(false);
			return super.onInterceptTouchEvent(ev);
		} else if (ev.getAction() == MotionEvent.ACTION_UP) {
			// Lifting the finger lets the parent intercept again for the next gesture.
			setParentScrollAble(true);
		}

		return super.onInterceptTouchEvent(ev);
	}

	private FormsInputParentScrollView parentScrollView;

	/**
	 * Enforced from here because this view may consume touches that would otherwise reach the
	 * parent's own onTouchEvent cap.
	 */
	final void clampParentScroll() {
		if (parentScrollView.getScrollY() > parentScrollView.getMaxScrollY()) {
			parentScrollView.scrollTo(0, parentScrollView.getMaxScrollY());
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (parentScrollView != null) {

			clampParentScroll();
		}

		View view = getChildAt(0);
		if (parentScrollView != null) {
			switch (ev.getAction()) {
			case MotionEvent.ACTION_MOVE: {
				// 到达内层顶部或底部时把滑动交还给外层
				final int offset = view.getMeasuredHeight() - getMeasuredHeight();
				int y = getScrollY();
				int ty = (int) ev.getY();
				// A finger moving down drags the content toward its top. At y <= 0, returning
				// false leaves the gesture for the parent.
				if (lastTouchY < ty) {
					if (y <= 0) {
						setParentScrollAble(true);
						return false;
					} else {
						setParentScrollAble(false);
					}
				} else if (lastTouchY > ty) {
					// A finger moving up at y >= offset means the bottom is reached, so the
					// gesture is handed back the same way.
					if (y >= offset) {
						setParentScrollAble(true);
						return false;
					} else {
						setParentScrollAble(false);
					}
				}
				// Only reached while this view keeps the gesture. After a hand-back, lastTouchY
				// keeps its older value.
				lastTouchY = ty;
			}
				break;
			}
		}

		return super.onTouchEvent(ev);
	}

	private void setParentScrollAble(boolean flag) {

		// Passing true blocks interception, so the flag is inverted. Every caller checks that
		// parentScrollView is non-null first.
		this.parentScrollView.requestDisallowInterceptTouchEvent(!flag);

	}

	public void setParentScrollView(FormsInputParentScrollView parentScrollView) {
		this.parentScrollView = parentScrollView;
	}

	public FormsInputParentScrollView getParentScrollView() {
		return this.parentScrollView;
	}

	void log(String msg) {
		DebugLog.logDebug("FormsInputScrollView " + msg);
	}
}
