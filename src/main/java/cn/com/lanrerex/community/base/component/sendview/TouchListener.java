/*
 * On any touch of the comment field, hides the emoticon panel and unchecks the add box. If the box
 * was checked, this fires CheckChangeListener, which also hides the keyboard. Returning false lets
 * the field still handle the touch.
 */
package cn.com.lanrerex.community.base.component.sendview;

import android.view.MotionEvent;
import android.view.View;

/**
 * touch事件，关闭表情布局
 */
class TouchListener implements View.OnTouchListener{

	final DefaultInputView owner;

	TouchListener(DefaultInputView owner){
		this.owner = owner;
	}
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		owner.faceLayout.setVisibility(View.GONE);
		owner.addButton.setChecked(false);
		return false;
	}
}
