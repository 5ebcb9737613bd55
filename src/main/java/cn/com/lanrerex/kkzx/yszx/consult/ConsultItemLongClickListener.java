/*
 * Shows a delete confirmation dialog when a consultation row is long-pressed, but only while a
 * flag allows it. The dialog's delete button goes to DeleteConfirmListener, which removes that
 * record, and its cancel button just dismisses the dialog.
 */
package cn.com.lanrerex.kkzx.yszx.consult;

import android.view.View;
import android.widget.AdapterView;

import cn.com.lanrerex.kkzx.yszx.widgets.DeleteConfirmDialog;

class ConsultItemLongClickListener implements AdapterView.OnItemLongClickListener {

	final TextImageConsultFragment owner;

	/**
	 * While false, onItemLongClick returns false at once, so the press is not consumed and no
	 * dialog opens.
	 */
	private boolean deleteEnabled = false;

	ConsultItemLongClickListener(TextImageConsultFragment owner) {
		this.owner = owner;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		if (!deleteEnabled) {
			return false;
		}

		DeleteConfirmDialog dialog = new DeleteConfirmDialog(owner.activity);
		dialog.setTitleText("删除提示");
		dialog.setMessage("");
		dialog.setMessageVisibility(View.GONE);
		dialog.setDeleteText("删除");
		dialog.setCancelText("取消");
		// The index has the header rows subtracted so it addresses items directly. It is fixed
		// when the press happens.
		dialog.setDeleteListener(new DeleteConfirmListener(this, position - ((android.widget.ListView) parent).getHeaderViewsCount(),
				dialog));
		dialog.setCancelListener(new DialogDismissListener(this, dialog));
		dialog.show();

		// Returning true consumes the long press, so no item click follows it.
		return true;
	}

}
