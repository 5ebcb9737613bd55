/*
 * Touch listener that unchecks the reply screen's face checkbox when a finger goes down.
 */
package cn.com.lanrerex.community.main;

import android.view.MotionEvent;
import android.view.View;

class ClearCheckedTouchListener implements View.OnTouchListener {
	final ReplyPostActivity activity;
	ClearCheckedTouchListener(ReplyPostActivity activity){
		this.activity = activity;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			activity.faceCheckBox.setChecked(false);
			break;
		}
		// Returning false leaves the event unconsumed, so the touched view still handles it.
		return false;
	}
}
