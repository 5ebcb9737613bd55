/*
 * Starts sending an SMS code for the phone number typed in CheckPhoneAuthCodeActivity, after first
 * checking the number's length.
 */
package cn.com.lanrerex.patient.ui;

import android.view.View;

import cn.com.lanrerex.kkzx.base.common.ToastUtils;
import cn.com.lanrerex.patient.task.SmsCodeTask;

/**
 * 点击发送验证码监听器
 * 
 * 
 */
class SendAuthCodeClickListener implements View.OnClickListener {

	final CheckPhoneAuthCodeActivity activity;

	SendAuthCodeClickListener(CheckPhoneAuthCodeActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The number must pass isInputLengthValid with 11; otherwise a toast asks for a correct
		// number and no task starts.
		if (activity.isInputLengthValid(activity.phoneEditText.getText(), 11)) {
			// Each valid tap stores a new SmsCodeTask in activity.session, replacing any earlier
			// one, and runs it with the single argument "10".
			activity.session = new SmsCodeTask(activity.smsReceiver,
					activity.authCodeEditText, activity.activity,
					activity.sendAuthCodeButton, activity.phoneEditText
							.getText().toString());
			activity.session.execute(new String[]{"10"});
		} else {
			// 对输入手机号进行验证
			ToastUtils.showToast(activity, "请填写正确的手机号码");
		}
	}

}
