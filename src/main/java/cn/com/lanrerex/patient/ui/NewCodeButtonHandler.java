/*
 * Shows a verification-code countdown on the Button passed as msg.obj, with arg1 as the seconds
 * left.
 */
package cn.com.lanrerex.patient.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Button;

/**
 * 验证码按钮倒计时UI更新器
 */
class NewCodeButtonHandler extends Handler {
	
	@Override
	public void handleMessage(Message msg) {
		// At 0 the button is re-enabled; for example, 15 shows "15秒后可重新获取".
		if (msg.arg1 == 0) {
			((Button) msg.obj).setText("获取新的验证码");
			((Button) msg.obj).setClickable(true);
		} else {
			((Button) msg.obj).setText(msg.arg1 + "秒后可重新获取");
		}
	}
	
}
