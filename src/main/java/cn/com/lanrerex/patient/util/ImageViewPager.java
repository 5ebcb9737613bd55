/*
 * ViewPager whose paging can be switched off: while allowScroll is false, both touch handlers
 * return true without calling super, so the pager claims every touch, swipes do nothing and child
 * views never receive the events.
 */
package cn.com.lanrerex.patient.util;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ImageViewPager extends ViewPager {

	public ImageViewPager(Context context) {
		super(context);
	}

	public ImageViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private boolean allowScroll = true;

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if(!allowScroll){
			return true;
		}
		return super.onTouchEvent(event);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if(!allowScroll){
			return true;
		}
		return super.onInterceptTouchEvent(event);
	}

	public boolean getAllowScroll(){
		return allowScroll;
	}
	
	/**
	 * Takes effect from the next touch event; paging is allowed by default.
	 */
	public void setAllowScrollble(boolean allowScroll){
		this.allowScroll = allowScroll;
	}
}
