/*
 * Dialog callback for a submission whose response carried no status. Confirming finishes the form
 * activity, while dismissing or cancelling keeps it open.
 */
package cn.com.lanrerex.kkzx;

import android.view.View;

import cn.com.lanrerex.patient.dialog.ExitTipsDialog;

class FormsSubmitFailDialogC implements ExitTipsDialog.Callback {
	final FormsSubmitListener parent;
	FormsSubmitFailDialogC(FormsSubmitListener parent) {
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
