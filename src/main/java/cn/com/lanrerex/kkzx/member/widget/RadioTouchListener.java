/*
 * Touch handler for a radio button placed directly in the group: each touch event checks the
 * button, updates the group and notifies the group listener.
 */
package cn.com.lanrerex.kkzx.member.widget;

import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;

class RadioTouchListener implements View.OnTouchListener {

	final MemberAvatorRadioGroup group;

	RadioTouchListener(MemberAvatorRadioGroup group, View child) {
		this.group = group;
		this.child = child;
	}

	
	public boolean onTouch(View v, MotionEvent event) {
		((RadioButton) child).setChecked(true);
		group.updateChecked((RadioButton) child);
		if (group.groupCheckedListener != null)
			group.groupCheckedListener.onChecked(group, child.getId());
		// Returning true consumes the event, so the button's own click handling does not run;
		// down, move and up each repeat the work above.
		return true;
	}
	
	private final View child;
}
