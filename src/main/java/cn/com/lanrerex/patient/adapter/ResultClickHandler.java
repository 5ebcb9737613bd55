/*
 * Turns a click on a result row into a ReportItem and passes it to the listener of the
 * ReportAnalysisResultAdapter. It fills in the name, code and value from the result, and the check
 * batch from the adapter's activity.
 */
package cn.com.lanrerex.patient.adapter;

import android.view.View;

import cn.com.lanrerex.patient.entity.ReportDetailException;
import cn.com.lanrerex.patient.entity.ReportItem;

class ResultClickHandler implements View.OnClickListener {

	private final ReportDetailException result;
	final ReportAnalysisResultAdapter outer;

	ResultClickHandler(ReportAnalysisResultAdapter outer,
			ReportDetailException result) {
		this.outer = outer;
		this.result = result;
	}

	@Override
	public void onClick(View view) {
		// With no listener set, the click does nothing and no ReportItem is built.
		if (outer.listener != null) {
			ReportItem item = new ReportItem();
			// Drops the last two characters of the name, so "ABCD12" becomes "ABCD".
			item.itemName = result.getName().substring(0,
					result.getName().length() - 2);
			item.itemCode = result.getNo();
			item.normalValue = result.getResultValue();
			// The batch number stays unset when the activity has no report.
			if (outer.activity.reportEntity != null) {
				item.checkBatchNo = outer.activity.reportEntity.checkBatchNo;
			}
			outer.listener.onItemSelected(item);
		}
	}

}
