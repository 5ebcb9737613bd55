/*
 * Requests an SMS verification code and manages the send button around the request. The
 * constructor disables the button and, if no SmsCodeReceiver is supplied, creates and registers
 * one for the given input field; unregisterReceiver removes it. Before the request the button
 * shows a sending state. On success the returned data is kept as the token, isCodeSent becomes
 * true and a ResendCountdown locks the button for sixty seconds. On failure the button is
 * re-enabled with the resend label.
 */
package cn.com.lanrerex.patient.task;

import android.app.Activity;
import android.os.AsyncTask;
import android.widget.Button;
import android.widget.EditText;

import cn.com.lanrerex.kkzx.base.common.ToastUtils;
import cn.com.lanrerex.patient.api.ApiClient;
import cn.com.lanrerex.patient.entity.ApiResult;
import cn.com.lanrerex.patient.receiver.SmsCodeReceiver;

import com.lanrerex.kkol.R;

public class SmsCodeTask extends AsyncTask<String, Void, ApiResult> {

	private Activity activity;
	Button sendButton;
	private String phone;
	private SmsCodeReceiver smsReceiver;
	private boolean codeSent = false;

	String token;

	public SmsCodeTask(SmsCodeReceiver smsReceiver, EditText smsCodeEditText, Activity activity, Button sendButton, String phone) {
		this.activity = activity;
		this.sendButton = sendButton;
		this.phone = phone;
		this.smsReceiver = smsReceiver;

		// A supplied receiver is used without being registered here; only a receiver created in
		// this constructor is registered by the task.
		if (this.smsReceiver == null) {
			this.smsReceiver = new SmsCodeReceiver(smsCodeEditText);
			this.activity.registerReceiver(this.smsReceiver, this.smsReceiver.createIntentFilter());
		}

		// 设置验证码获取按钮
		this.sendButton.setClickable(false);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();

		setButtonState(R.drawable.shape_rounded_border_gray, "验证码发送中...");
		ToastUtils.showToast(activity, "验证码发送中...");
	}

	@Override
	protected ApiResult doInBackground(String... phones) {
		return requestCode(phones);
	}

	protected ApiResult requestCode(String... phones) {
		// The first execute argument goes first and the constructor's phone third, with empty
		// strings in the other two positions.
		return ApiClient.getInstance().sendSmsCode(phones[0], "", phone, "");
	}

	@Override
	protected void onPostExecute(ApiResult apiResult) {
		handleCodeResult(apiResult);
	}

	protected void handleCodeResult(ApiResult apiResult) {
		// Re-enabled first so that a failure leaves the button usable; on success startCountdown
		// disables it again.
		sendButton.setClickable(true);

		if (apiResult == null) {
			setButtonState(R.drawable.selector_btn_blue_shape, "重新获取");
			ToastUtils.showNetworkError(activity);
		} else if (apiResult.status != 0) {
			setButtonState(R.drawable.selector_btn_blue_shape, "重新获取");
			ToastUtils.showToastOrDefault(activity, apiResult.message);
		} else {
			ToastUtils.showToast(activity, "验证码发送成功,请留意短信!");
			codeSent = true;
			// The token is available through getToken only after this success branch has run;
			// before that it is null.
			token = apiResult.data;
			startCountdown(1000 * 60, 1000);
		}
	}

	void setButtonState(int background, String text) {
		sendButton.setBackgroundResource(background);
		sendButton.setText(text);
	}

	private void startCountdown(long millisInFuture, long countDownInterval) {
		sendButton.setClickable(false);
		sendButton.setBackgroundResource(R.drawable.shape_rounded_border_gray);

		// 1000 * 60 ms with a 1000 ms interval gives a sixty-second wait with one-second ticks.
		new ResendCountdown(this, 1000 * 60, 1000).start();
	}

	public boolean isCodeSent() {
		return codeSent;
	}

	public void unregisterReceiver() {
		if (smsReceiver != null) {
			activity.unregisterReceiver(smsReceiver);
		}
	}

	public String getToken() {
		return token;
	}


}
