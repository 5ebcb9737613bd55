/*
 * Copies SmsCodeReceiver's latest code into the EditText for any message, ignoring its what value.
 * This runs on the thread whose Looper the handler was bound to.
 */
package cn.com.lanrerex.patient.receiver;

import android.os.Handler;
import android.os.Message;
import android.widget.EditText;

class SmsCodeHandler extends Handler {
	final SmsCodeReceiver receiver;
	private final EditText editText;

	SmsCodeHandler(SmsCodeReceiver receiver,EditText editText) {
		this.receiver = receiver;
		this.editText = editText;
	}

	@Override
	public void handleMessage(Message msg) {
		editText.setText(receiver.getCode());
	}
}
