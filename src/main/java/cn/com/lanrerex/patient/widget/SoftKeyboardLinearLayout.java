/*
 * Layout that, on each measure pass, estimates the soft keyboard height and reports shown or
 * hidden to a listener. The estimate is the screen height minus the status and navigation bars
 * minus the height offered to the layout. The report is sent on every measure with a non-empty
 * visible frame, not only on changes. The layout must be inflated with an Activity context, since
 * onMeasure casts getContext to Activity.
 */
package cn.com.lanrerex.patient.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import cn.com.lanrerex.patient.util.ActivityUtil;

public class SoftKeyboardLinearLayout extends LinearLayout {

	private Rect visibleRect;
	private SoftKeyboardStateListener listener;

	public SoftKeyboardLinearLayout(Context context, AttributeSet attrs) {

		super(context, attrs);
		this.visibleRect = new Rect();
	}

	public SoftKeyboardLinearLayout(Context context) {

		super(context);
		this.visibleRect = new Rect();
	}

	public void setOnSoftKeyboardStateChangeListener(SoftKeyboardStateListener listener) {

		this.listener = listener;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		final int mHeight = MeasureSpec.getSize(heightMeasureSpec);

		Activity activity = (Activity) getContext();

		activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(visibleRect);

		if (visibleRect.bottom - visibleRect.top > 0) {

			int statusBarHeight = ActivityUtil.getStatusBarHeight(activity);
			int navigationBarHeight = ActivityUtil.getNavigationBarHeight(activity);
			
			@SuppressWarnings("deprecation")
			int screenHeight = activity.getWindowManager().getDefaultDisplay().getHeight();
			int otherHeight = statusBarHeight + navigationBarHeight;
			// For example, a screen of 1920, bars of 60 and 0, and an offered height of 1100 give
			// a keyboard of 760, so shown; an offered 1860 gives 0, so hidden.
			int keyboardHeight = screenHeight - otherHeight - mHeight;
			
			// the keyboard counts as shown when more than 128px are covered
			if (listener != null) {
				
				listener.onStateChanged(keyboardHeight <= 128 ? false : true);
			}
		}

		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	public interface SoftKeyboardStateListener {
		
		public void onStateChanged(boolean shown);
	}
}
