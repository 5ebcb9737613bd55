/*
 * Click handler for a layout that wraps a radio button: it checks that button, has the group
 * uncheck the rest and record its id, then notifies the group listener.
 */
package cn.com.lanrerex.kkzx.member.widget;

import android.view.View;
import android.widget.RadioButton;

class RadioClickListener implements View.OnClickListener {

	final MemberAvatorRadioGroup group;

	RadioClickListener(MemberAvatorRadioGroup group, View child) {
		this.group = group;
		this.child = child;
	}
	
	@Override
	public void onClick(View v) {
		((RadioButton) child).setChecked(true);
		group.updateChecked((RadioButton) child);
		if (group.groupCheckedListener != null)
			group.groupCheckedListener.onChecked(group, child.getId());
	}
	
	private final View child;
}
