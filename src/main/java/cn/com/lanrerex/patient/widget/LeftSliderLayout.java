/*
 * Slides the last child horizontally between 0 and minus maxOffset, uncovering what lies beneath
 * it. onInterceptTouchEvent claims a gesture once horizontal movement passes the touch slop and is
 * larger than vertical movement; onTouchEvent then moves the child and snaps it on release. The
 * listener can veto interception for any event. The down point and starting translation are shared
 * by both handlers, so a drag resumes from an already open position.
 */
package cn.com.lanrerex.patient.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * 可左滑的容器：第一个子控件为内容，向左拖动时内容随手指左移，露出其下的其他子控件（最多移动到
 * 右侧子控件的宽度，没有时为自身宽度的 1/3）。松手时超过一半则停在打开位置，否则回到原位；close() 收回。
 * 开始拖动和拖动结束时通过 onSwipeStateChanged(true/false) 通知监听。
 */
public class LeftSliderLayout extends FrameLayout {
	public interface OnLeftSliderLayoutListener {
		/** 返回 true 时本次触摸交给调用方处理，不滑动。 */
		boolean onTouchIntercept(MotionEvent event);

		void onSwipeStateChanged(boolean state);
	}

	private OnLeftSliderLayoutListener listener;
	private final int touchSlop;
	private float downX;
	private float downY;
	private float startTranslation;
	private boolean dragging = false;

	public LeftSliderLayout(Context context) {
		this(context, null);
	}

	public LeftSliderLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setOnLeftSliderLayoutListener(OnLeftSliderLayoutListener listener) {
		this.listener = listener;
	}

	private View content() {
		// In a FrameLayout the last child is drawn on top, so that child is the layer that moves.
		return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
	}

	private float maxOffset() {
		if (getChildCount() > 1) {
			// With two or more children the limit is the first child's width, e.g. a 120 px first
			// child stops the slide at -120.
			return getChildAt(0).getWidth();
		}
		return getWidth() / 3f;
	}

	public boolean isOpen() {
		View content = content();
		return content != null && content.getTranslationX() < 0;
	}

	/** 收回到原位。 */
	public void close() {
		View content = content();
		if (content != null) {
			content.animate().translationX(0).setDuration(200).start();
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (listener != null && listener.onTouchIntercept(ev)) {
			return false;
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			downY = ev.getY();
			View content = content();
			startTranslation = content == null ? 0 : content.getTranslationX();
			dragging = false;
			break;
		case MotionEvent.ACTION_MOVE:
			float dx = ev.getX() - downX;
			float dy = ev.getY() - downY;
			// Example with a slop of 8: moving 20 px left and 5 px down starts a drag, while
			// moving 20 px down and 10 px sideways does not.
			if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
				startDrag();
				return true;
			}
			break;
		default:
			break;
		}
		return false;
	}

	private void startDrag() {
		if (!dragging) {
			dragging = true;
			// Ancestors are told not to intercept, so an enclosing list cannot take over the
			// horizontal drag.
			getParent().requestDisallowInterceptTouchEvent(true);
			if (listener != null) {
				listener.onSwipeStateChanged(true);
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		View content = content();
		if (content == null) {
			return super.onTouchEvent(ev);
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			startTranslation = content.getTranslationX();
			return true;
		case MotionEvent.ACTION_MOVE:
			startDrag();
			float t = startTranslation + ev.getX() - downX;
			// Translation is clamped to the range from -maxOffset to 0, so the child never moves
			// right of its resting place.
			content.setTranslationX(Math.max(-maxOffset(), Math.min(0, t)));
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// The child snaps open once it is past half the limit: with maxOffset 120, releasing
			// at -70 opens it to -120, and releasing at -50 closes it to 0.
			float target = -content.getTranslationX() > maxOffset() / 2 ? -maxOffset() : 0;
			content.animate().translationX(target).setDuration(200).start();
			if (dragging) {
				dragging = false;
				if (listener != null) {
					listener.onSwipeStateChanged(false);
				}
			}
			return true;
		default:
			return super.onTouchEvent(ev);
		}
	}
}
