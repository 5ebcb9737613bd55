/*
 * Dialog callback for a form submission that got no response at all. Confirming closes the form
 * activity, and dismissing or cancelling leaves the screen open.
 */
package cn.com.lanrerex.kkzx;

import android.view.View;

import cn.com.lanrerex.patient.dialog.ExitTipsDialog;

class FormsSubmitFailDialogA implements ExitTipsDialog.Callback {
	final FormsSubmitListener parent;
	FormsSubmitFailDialogA(FormsSubmitListener parent) {
		this.parent=parent;
	}
	
	@Override
	public void onDismissed() {
		
	}

	@Override
	public void onConfirm(View view) {
		parent.activity.finish();
	}

	@Override
	public void onCancel(View view) {

	}
}
