/*
 * Marks every weekday item in the dialog as checked and redraws the list; it never clears any
 * flag.
 */
package cn.com.lanrerex.kkzx.zice.dialog;

import android.view.View;

import cn.com.lanrerex.kkzx.zice.model.ValueHolder;

class SelectAllListener implements View.OnClickListener {

	final WeekSelectDialog dialog;

	SelectAllListener(WeekSelectDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		for (ValueHolder vh : dialog.weekItems) {
			vh.setFlag(true);
		}
		dialog.refreshAdapter();
	}
}
