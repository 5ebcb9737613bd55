/*
 * Handles the delete button of the confirmation dialog. It starts a server delete for the chosen
 * record, removes the record from the fragment's list at once, and closes the dialog.
 */
package cn.com.lanrerex.kkzx.yszx.consult;

import android.view.View;

import cn.com.lanrerex.kkzx.yszx.model.ChatHistoryModel;
import cn.com.lanrerex.kkzx.yszx.widgets.DeleteConfirmDialog;
import cn.com.lanrerex.kkzx.yszx.utils.ConsultApi;

class DeleteConfirmListener implements View.OnClickListener {

	final ConsultItemLongClickListener owner;

	/**
	 * Index into the fragment's items with the header rows already subtracted. It was taken at
	 * press time, so it assumes the list has not changed while the dialog was open.
	 */
	private final int position;
	
	private final DeleteConfirmDialog dialog;

	DeleteConfirmListener(ConsultItemLongClickListener owner,
			int position, DeleteConfirmDialog dialog) {
		this.owner = owner;
		this.position = position;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// The record is read before it is removed because its ZXBH is needed for the delete
		// request.
		ChatHistoryModel model = owner.owner.items.get(position);
		ConsultApi.deleteConsultAsync(owner.owner,
				model.getZXBH(), "T", true);

		owner.owner.items.remove(position);
		owner.owner.adapter.notifyDataSetChanged();

		dialog.dismiss();
	}
}
