/*
 * Forwards each touch event that a ScrollViewEx reports through onIntercept to its
 * AddModifyAlarmActivity's scrollLayout, and returns whether that layout handled it.
 */
package cn.com.lanrerex.kkzx.zice;

import android.view.MotionEvent;

import cn.com.lanrerex.kkzx.zice.widget.ScrollViewEx;

class AddModifyTouchForwarder implements ScrollViewEx.OnTouchEventListener {
	final AddModifyAlarmActivity activity;
	AddModifyTouchForwarder(AddModifyAlarmActivity activity) {
		this.activity = activity;
	}
	@Override
	public boolean onIntercept(MotionEvent event) {
		return activity.scrollLayout.onTouchEvent(event);
	}
	
}
