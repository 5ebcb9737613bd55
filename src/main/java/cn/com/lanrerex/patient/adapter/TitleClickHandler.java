/*
 * Passes a click on a parameter title to the adapter's OnTitleClickListener, together with the
 * position that was fixed when the row was bound.
 */
package cn.com.lanrerex.patient.adapter;

import android.view.View;

class TitleClickHandler implements View.OnClickListener {

	private final int position;
	final ReportAnalysisParameterAdapter outer;

	TitleClickHandler(ReportAnalysisParameterAdapter outer, int position) {
		this.outer = outer;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		// The listener is read when the click happens, so a listener set after binding still gets
		// the click.
		if (outer.listener != null) {
			outer.listener.onTitleClick(position);
		}
	}

}
