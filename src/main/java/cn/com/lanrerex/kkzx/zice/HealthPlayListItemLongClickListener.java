/*
 * A long press on a play list row opens an edit/delete dialog, but only for positions 8 and above.
 * The listeners of both buttons hold that same position and the same dialog, so either one can
 * dismiss it.
 */
package cn.com.lanrerex.kkzx.zice;

import android.view.View;
import android.widget.AdapterView;

import cn.com.lanrerex.kkzx.zice.widget.EditDeleteDialog;

class HealthPlayListItemLongClickListener implements
		AdapterView.OnItemLongClickListener {
	final HealthPalyListActivity activity;

	HealthPlayListItemLongClickListener(HealthPalyListActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		if (position >= 8) {
			final EditDeleteDialog dialog = new EditDeleteDialog(
					activity.context);
			dialog.setMessage("");
			dialog.setMessageVisibility(View.GONE);
			dialog.setEditText("编辑");
			dialog.setDeleteText("删除");
			dialog.setEditClickListener(new HealthPlayEditListener(this,
					position, dialog));
			dialog.setDeleteClickListener(new HealthPlayDeleteListener(this,
					position, dialog));
			dialog.show();
		}
		// true is returned for every row, so rows below 8 also consume the long press even though
		// no dialog appears.
		return true;
	}
}
