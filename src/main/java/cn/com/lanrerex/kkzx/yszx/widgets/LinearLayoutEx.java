/*
 * LinearLayout that infers soft keyboard visibility from height changes and tells a listener.
 * onSizeChanged treats a shrink of more than 200 px as the keyboard opening and any other size
 * change as closing, and updates keyboardShowing to match. Without a listener, neither flag is
 * updated.
 */
package cn.com.lanrerex.kkzx.yszx.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class LinearLayoutEx extends LinearLayout {
	boolean sizeInitialized = true;
	boolean keyboardShowing = false;

	public boolean isKeyboardShowing() {
		return keyboardShowing;
	}

	public void setKeyboardShowing(boolean keyboardShowing) {
		this.keyboardShowing = keyboardShowing;
	}

	public LinearLayoutEx(Context context) {
		super(context);
	}

	public LinearLayoutEx(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);

		if (listener != null) {
			// Example: a height change from 1800 to 1200 is a 600 px drop and is reported as
			// shown. Going back from 1200 to 1800 gives −600 and is reported as hidden. A change
			// in width only also reports hidden.
			if (oldh - h > 200) {
				listener.onKeyboardShow(true);
				keyboardShowing = true;
			} else {
				listener.onKeyboardShow(false);
				keyboardShowing = false;
			}
			sizeInitialized = false;

		}
	}

	private OnKeyboardShowListener listener;

	public void setOnKeyboardShowListener(OnKeyboardShowListener l) {
		this.listener = l;
	}

	public static interface OnKeyboardShowListener {
		public void onKeyboardShow(boolean show);
	}
}
