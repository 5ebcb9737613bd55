/*
 * ViewPager whose touch interception returns false instead of letting an IllegalArgumentException
 * escape.
 */
package cn.com.lanrerex.community.base.component.photoview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 放缩放图片的 ViewPager：多指手势时 ViewPager 可能抛出 IllegalArgumentException，这里忽略它。
 */
public class HackyViewPager extends ViewPager {

	public HackyViewPager(Context context) {
		super(context);
	}

	public HackyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		try {
			return super.onInterceptTouchEvent(ev);
		} catch (IllegalArgumentException e) {
			// Returning false leaves the event to the child view rather than letting the exception
			// reach the framework.
			return false;
		}
	}
}
