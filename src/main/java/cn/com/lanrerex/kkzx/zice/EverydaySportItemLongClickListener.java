/*
 * A long press on a row shows an EditDeleteDialog with its message and edit parts hidden. Its
 * delete button is bound to an EverydaySportDeleteListener that holds that row position and the
 * dialog.
 */
package cn.com.lanrerex.kkzx.zice;

import android.view.View;
import android.widget.AdapterView;

import cn.com.lanrerex.kkzx.zice.widget.EditDeleteDialog;

class EverydaySportItemLongClickListener implements
		AdapterView.OnItemLongClickListener {
	final EverydaySportActivity activity;

	EverydaySportItemLongClickListener(EverydaySportActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		final EditDeleteDialog dialog = new EditDeleteDialog(activity.context);
		dialog.setTitleText("删除提示");
		dialog.setMessage("");
		dialog.setMessageVisibility(View.GONE);
		dialog.setEditVisibility(View.GONE);
		dialog.setDeleteText("删除");
		dialog.setDeleteClickListener(new EverydaySportDeleteListener(this, position,
				dialog));
		dialog.show();
		// Returning true consumes the long press, so the row's ordinary click does not also fire.
		return true;
	}
}
