/*
 * Flips the tick state of one report card when its cover layout is clicked. It keeps the adapter's
 * selectionStates array, the view's tag and the visibility of the layout's first child in step,
 * then tells the selection listener. It relies on getView having put the current state in the
 * view's tag as an Integer.
 */
package cn.com.lanrerex.patient.adapter;

import android.view.View;
import android.widget.RelativeLayout;

class SelectionClickHandler implements View.OnClickListener {

	private final int position;
	final ReportSelectAdapter outer;

	SelectionClickHandler(ReportSelectAdapter outer, int position) {
		this.outer = outer;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		// Reads the state from the tag rather than the array; both hold the same value because
		// getView and this method always write them together.
		int tag = (Integer) view.getTag();
		switch (tag) {
		case ReportSelectAdapter.STATE_UNCHECKED:
			outer.selectionStates.put(position,
					ReportSelectAdapter.STATE_CHECKED);
			// Writing the new state back to the tag lets a second click on the same card, before
			// any rebind, toggle it back.
			view.setTag(outer.selectionStates.get(position));
			((RelativeLayout) view).getChildAt(0).setVisibility(View.VISIBLE);

			if (outer.selectionListener != null) {
				outer.selectionListener.onSelectionChanged(position, true);
			}
			break;
		case ReportSelectAdapter.STATE_CHECKED:
			outer.selectionStates.put(position,
					ReportSelectAdapter.STATE_UNCHECKED);
			view.setTag(outer.selectionStates.get(position));
			((RelativeLayout) view).getChildAt(0).setVisibility(View.GONE);
			if (outer.selectionListener != null) {
				outer.selectionListener.onSelectionChanged(position, false);
			}
			break;
		// Any other tag value is ignored, and nothing changes.
		default:
			break;
		}
	}

}
