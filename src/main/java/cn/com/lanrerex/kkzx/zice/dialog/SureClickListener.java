/*
 * On confirm, it copies the name of each checked weekday into the dialog's selectedWeeks, hands
 * that list to the listener and closes the dialog.
 */
package cn.com.lanrerex.kkzx.zice.dialog;

import android.view.View;

import cn.com.lanrerex.kkzx.zice.model.ValueHolder;

class SureClickListener implements View.OnClickListener {

	final WeekSelectDialog dialog;

	SureClickListener(WeekSelectDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		for (ValueHolder vh : dialog.weekItems) {
			// A fresh buffer per item means each list entry is one name plus a trailing space,
			// e.g. name X becomes "X ".
			StringBuffer sb = new StringBuffer();
			if (vh.isFlag()) {
				sb.append(vh.getText()).append(" ");
				dialog.selectedWeeks.add(sb.toString());
			}
		}
		// The listener is optional, and dismiss() runs whether or not one is set.
		if (dialog.listener != null)
			dialog.listener.onWeeksSelected(dialog.selectedWeeks);
		dialog.dismiss();
	}

}
