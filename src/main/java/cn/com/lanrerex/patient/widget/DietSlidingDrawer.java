/*
 * A SlidingDrawer with narrower touch interception. A touch on one of the listed touchable views
 * goes to that view, and a press outside the handle view is not intercepted, so dragging only
 * starts from the handle.
 */
package cn.com.lanrerex.patient.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SlidingDrawer;

public class DietSlidingDrawer extends SlidingDrawer {

	private int handleId = 0;
	private int[] touchableIds = null;

	public DietSlidingDrawer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public DietSlidingDrawer(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public int[] getTouchableIds() {
		return touchableIds;
	}

	public void setTouchableIds(int[] touchableIds) {
		this.touchableIds = touchableIds;
	}

	public int getHandleId() {
		return handleId;
	}

	public void setHandleId(int handleId) {
		this.handleId = handleId;
	}

	/**
	 * getHitRect is relative to the parent, so the rect is shifted by the parent's screen position
	 * to get screen coordinates.
	 */
	public Rect getScreenRect(View v) {
		Rect r = new Rect();
		int[] location = new int[2];
		if (v.getParent() instanceof View) {
			((View) v.getParent()).getLocationOnScreen(location);
		} else {
			v.getLocationOnScreen(location);
		}
		v.getHitRect(r);
		r.offset(location[0], location[1]);
		return r;
	}

	/**
	 * Event x and y are relative to this drawer; adding its screen position lets them be compared
	 * with getScreenRect. Returning false leaves the event to the children.
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		boolean result = false;
		int[] location = new int[2];
		int x = (int) ev.getX();
		int y = (int) ev.getY();
		this.getLocationOnScreen(location);
		x += location[0];
		y += location[1];
		if (touchableIds != null) {
			for (int i : touchableIds) {
				View v = findViewById(i);
				Rect r = getScreenRect(v);
				if (r.contains(x, y)) {
					// Only the press is forwarded directly; later events of that gesture are not
					// intercepted either.
					if(ev.getAction() == MotionEvent.ACTION_DOWN){
						v.dispatchTouchEvent(ev);
					}
					return result;
				}
			}
		}
		if (ev.getAction() == MotionEvent.ACTION_DOWN && handleId != 0) {
			View v = findViewById(handleId);
			Rect r = getScreenRect(v);
			if (!r.contains(x, y)) {
				return result;
			}
		}
		result = super.onInterceptTouchEvent(ev);
		return result;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return super.onTouchEvent(ev);
	}

}
