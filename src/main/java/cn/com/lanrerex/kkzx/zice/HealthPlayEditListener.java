/*
 * Handles the edit button of the play list's long-press dialog. It sends the HealthPlayEntity at
 * the captured position to CreatePlayActivity with FLAG_EDIT under request code 1, then closes the
 * dialog.
 */
package cn.com.lanrerex.kkzx.zice;

import android.content.Intent;
import android.view.View;

import cn.com.lanrerex.kkzx.zice.db.HealthPlayEntity;
import cn.com.lanrerex.kkzx.zice.widget.EditDeleteDialog;

class HealthPlayEditListener implements View.OnClickListener {
	final HealthPlayListItemLongClickListener owner;
	private final int position;
	private final EditDeleteDialog dialog;

	HealthPlayEditListener(
			HealthPlayListItemLongClickListener owner, int position,
			EditDeleteDialog dialog) {
		this.owner = owner;
		this.position = position;
		this.dialog = dialog;
	}

	/**
	 * Opens CreatePlayActivity with the long-pressed entry.
	 */
	@Override
	public void onClick(View v) {
		// position is fixed when the dialog opens, so playEntities must not change while the
		// dialog is shown.
		HealthPlayEntity entity = owner.activity.playEntities
				.get(position);
		Intent intent = new Intent(owner.activity,
				CreatePlayActivity.class);
		intent.putExtra("entity", entity);
		intent.putExtra("flag", CreatePlayActivity.FLAG_EDIT);
		owner.activity.startActivityForResult(intent,
				1);
		dialog.dismiss();
	}
}
