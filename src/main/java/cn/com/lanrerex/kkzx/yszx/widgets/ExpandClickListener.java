/*
 * On a click, sets the full stored text again with expanded briefly true so setText skips
 * truncation, then clears the flag so later setText calls truncate again.
 */
package cn.com.lanrerex.kkzx.yszx.widgets;

import android.view.View;

class ExpandClickListener implements View.OnClickListener {
	private final ExpandableTextView textView;

	ExpandClickListener(ExpandableTextView expandableTextView) {
		this.textView = expandableTextView;
	}

	@Override
	public void onClick(View v) {
		this.textView.logEvent("onClick originText:"
				+ this.textView.originText);
		this.textView.expanded = true;
		this.textView.setText(this.textView.originText);
		//恢复原状
		this.textView.expanded = false;
	}
}
