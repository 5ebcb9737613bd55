/*
 * Handles both buttons of the name-edit dialog. The left button checks the typed name, first by
 * length and then with isValidName. A valid name goes into nameText, is sent with submitUserInfo,
 * and the dialog closes. An invalid name leaves the dialog open and sets the matching message as
 * the field's error. The right button just closes the dialog.
 */
package cn.com.lanrerex.patient.ui;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;

import cn.com.lanrerex.patient.widget.BackBlockingDialog;

import com.lanrerex.kkol.R;

class NameDialogClickListener implements View.OnClickListener {

	final MyZhangHuActivity activity;
	private final EditText nameField;
	private final BackBlockingDialog dialog;

	NameDialogClickListener(MyZhangHuActivity activity, EditText nameField,
			BackBlockingDialog dialog) {
		this.activity = activity;
		this.nameField = nameField;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.simple_dialog_left:
			String name = nameField.getText().toString();
			String message = null;
			// Length is counted in chars: "a" fails here, a 16-char name passes both length
			// checks, and a 17-char name hits the next branch.
			if (name.length() < 2) {
				message = "用户名至少2个字符!";
			} else if (name.length() > 16) {
				message = "用户名最多16个字符!";
			} else if (!activity.isValidName(name)) {
				message = "用户名只能包含中文,英文,数字和下划线!";
			} else {
				activity.nameText.setText(name);
				activity.submitUserInfo();
				dialog.cancel();
			}
			if (message != null) {
				// The error text is spanned in black across its whole length, so the message shows
				// in black in the field's error popup.
				ForegroundColorSpan fgcspan = new ForegroundColorSpan(
						Color.BLACK);
				SpannableStringBuilder ssbuilder = new SpannableStringBuilder(
						message);
				ssbuilder.setSpan(fgcspan, 0, message.length(), 0);
				nameField.setError(ssbuilder);
			}
			break;
		case R.id.simple_dialog_right:
			dialog.cancel();
			break;
		}
	}

}
