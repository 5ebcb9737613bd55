/*
 * Unchecks the activity's face check box as soon as a touch starts on the view this listener is
 * attached to, without consuming the touch.
 */
package cn.com.lanrerex.community.user;

import android.view.MotionEvent;
import android.view.View;

class ClearCheckTouchListener2 implements View.OnTouchListener{

	final PushTitleActivity2 activity;

	ClearCheckTouchListener2(PushTitleActivity2 activity) {
		this.activity = activity;
	}

	public boolean onTouch(View v, MotionEvent event) {
		if(event.getAction()==MotionEvent.ACTION_DOWN){

			activity.faceCheckBox.setChecked(false);
		}
		// Returning false leaves the event unconsumed, so the touched view still gets its normal
		// handling.
		return false;
	}

}
