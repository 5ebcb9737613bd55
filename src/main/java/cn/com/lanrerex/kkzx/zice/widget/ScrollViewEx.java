/*
 * ScrollView that reports each intercept-phase touch event to an optional listener and never takes
 * events away from its children.
 */
package cn.com.lanrerex.kkzx.zice.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class ScrollViewEx extends ScrollView {

	public interface OnTouchEventListener {
		boolean onIntercept(MotionEvent ev);
	}

	OnTouchEventListener listener;

	public void setOnTouchEventListener(OnTouchEventListener listener) {
		this.listener = listener;
	}

	public ScrollViewEx(Context context) {
		super(context);
	}

	public ScrollViewEx(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// The listener's boolean result is ignored.
		if (listener != null)
			listener.onIntercept(ev);
		// super still runs so ScrollView updates its drag state, but returning false leaves events
		// with the children; scrolling then comes from events reaching onTouchEvent.
		super.onInterceptTouchEvent(ev);
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return super.onTouchEvent(ev);
	}

	void log(String msg) {
		com.lidroid.xutils.util.LogUtils.d(getClass().getSimpleName() + " " + msg);
	}
}
