/*
 * Runs the password-reset screen: the user enters a phone number, requests an SMS code, then
 * submits the code together with a new password. The send button runs SendCodeTask, which
 * registers one SmsCodeReceiver and calls sendSmsCode. On success it keeps the returned token in
 * smsToken and starts a 60-second countdown driven by countdownHandler. Submitting checks the
 * fields and starts a PhoneCheckTask with a PhoneCheckCallback. ResetPasswordTask sends the phone,
 * new password, code and smsToken; on success it saves login data and the encoded password, then
 * finishes with RESULT_OK.
 */
package cn.com.lanrerex.kkzx;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cn.com.lanrerex.patient.api.ApiClient;
import cn.com.lanrerex.patient.base.BaseActivity;
import cn.com.lanrerex.patient.common.Base77Codec;
import cn.com.lanrerex.patient.common.ToastUtil;
import cn.com.lanrerex.patient.entity.ApiResult;
import cn.com.lanrerex.patient.entity.ConsultantLoginResult;
import cn.com.lanrerex.patient.receiver.SmsCodeReceiver;
import cn.com.lanrerex.patient.task.PhoneCheckTask;
import cn.com.lanrerex.patient.widget.BackBlockingDialog;

import com.lanrerex.kkol.R;

import java.lang.ref.WeakReference;

public class UserPhoneActivity extends BaseActivity {

	EditText phoneEdit;

	private EditText newPasswordEdit;
	private EditText codeEdit;
	Button sendCodeButton;

	private String newPassword;
	private String verifyCode;
	/**
	 * Null until a code send succeeds. Submit refuses to go on while it is empty, and
	 * ResetPasswordTask sends it with the reset.
	 */
	private String smsToken;

	Handler countdownHandler;
	
	private SmsCodeReceiver smsReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_user_phone);
		
		countdownHandler = new Handler();
		
		setHeadTitle(R.string.find_password);

		phoneEdit = (EditText) findViewById(R.id.editText1);
		phoneEdit.setText(preferences.getString("account", ""));

		newPasswordEdit = (EditText) findViewById(R.id.editText2);
		codeEdit = (EditText) findViewById(R.id.editText3);

		sendCodeButton = (Button) findViewById(R.id.button1);

		sendCodeButton.setOnClickListener(sendCodeListener);
	}
	
	/**
	 * sendCode passes "11" as the first argument, which requestSmsCode forwards to sendSmsCode.
	 * The phone arguments go unused, because the number is read again from the field.
	 */
	private View.OnClickListener sendCodeListener = new PhoneNumberClickListener(this) {
		@Override
		protected void sendCode() {
			String phoneNumber = phoneEdit.getText().toString();
			new SendCodeTask().execute("11", phoneNumber,phoneNumber);
		}
		@Override
		protected void showToast(CharSequence text) {
			ToastUtil.showToast(activity, text.toString());
		}
	};
	
	int countdownSeconds = 60;
	
	/**
	 * Each run decrements the count and reposts itself one second later. Starting from 60, the
	 * label counts 59 down to 0, and the next run, about 60 s after the start, restores the label
	 * and makes the button clickable.
	 */
	Runnable countdownTask = new Runnable() {
		
		@Override
		public void run() {
			
			if(countdownSeconds - 1 >= 0) {
				countdownSeconds -= 1;
				sendCodeButton.setText("重新获取(" + countdownSeconds + ")");
				countdownHandler.postDelayed(countdownTask, 1000L);
			}else {
				sendCodeButton.setText("获取验证码");
				sendCodeButton.setClickable(true);
			}
			
		}
	};
	
	/**
	 * Disables the button, resets the count to 60 and posts the first tick at once.
	 */
	public void startCountdown() {
		sendCodeButton.setClickable(false);
		countdownSeconds = 60;
		countdownHandler.post(countdownTask);
	}
	
	class SendCodeTask extends AsyncTask<String, Integer, ApiResult>{
		
		public SendCodeTask(){
			// The receiver is registered only on the first send and reused after that. onDestroy
			// unregisters it.
			if(smsReceiver == null) {
				smsReceiver = new SmsCodeReceiver(codeEdit);
				registerReceiver(smsReceiver, smsReceiver.createIntentFilter());
			}
			sendCodeButton.setClickable(false);
			ToastUtil.showToast(activity,"正在发送验证码...");
		}

		protected ApiResult doInBackground(String... params) {
			return requestSmsCode(params);
		}

		protected ApiResult requestSmsCode(String... params) {
			String patientPhone = phoneEdit.getText().toString();
			return ApiClient.getInstance().sendSmsCode(
					params[0], "", patientPhone, "");
		}
		
		@Override
		protected void onPostExecute(ApiResult result) {
			handleSendResult(result);
		}

		protected void handleSendResult(ApiResult result) {
			// The button is made clickable on every outcome. On success, startCountdown disables
			// it again straight away.
			sendCodeButton.setClickable(true);
			if(result == null) {
				ToastUtil.showNetworkError(activity);
			}else {
				if(result.code == 0) {
					ToastUtil.showLongToast(activity,"验证码发送成功,请留意短信!");
					smsToken = result.data;
					startCountdown();
				}else {
					ToastUtil.showMessageOrDefault(activity,result.message);
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.textView1:// 找回
			if (phoneEdit.getText().toString().length() != 11) {
				ToastUtil.showLongToast(this,
						"手机号必须为 11 位数字!");
				return;
			}

			if (newPasswordEdit.getText().toString().length() < 6) {
				ToastUtil.showLongToast(this,
						"新密码长度不能小于6位");
				return;
			}

			// A submit is allowed only after a code send has succeeded.
			if (TextUtils.isEmpty(smsToken)) {
				ToastUtil.showLongToast(this, "还未获取验证码");
				return;
			}

			String tempCode = this.codeEdit.getText().toString();
			if ("".equals(tempCode)) {
				ToastUtil.showLongToast(this,
						"请输入验证码后提交");
				return;
			} else if (tempCode.length() < 3) {
				ToastUtil.showLongToast(this, "验证码至少有3位");
				return;
			}

				// The phone is checked through PhoneCheckTask, which reports to
				// PhoneCheckCallback.
				new PhoneCheckTask(activity, new PhoneCheckCallback(this)).execute(phoneEdit.getText().toString());
			break;
		}
	}
	
	class ResetPasswordTask extends
			AsyncTask<String, Integer, ConsultantLoginResult> {

		private String phone = null;
		private BackBlockingDialog progressDialog = new BackBlockingDialog(
				UserPhoneActivity.this.activity,
				R.style.FullScreenDialog, R.layout.dialog_httping);

		public ResetPasswordTask() {
			progressDialog.show();
			progressDialog.setTextResById(R.id.simple_dialog_title,
					R.string.sms_verify);
		}

		@Override
		protected ConsultantLoginResult doInBackground(String... params) {
			return resetPassword(params);
		}

		protected ConsultantLoginResult resetPassword(String... params) {

			// Reads the fields on the background thread into the activity's fields, so
			// handleResetResult can later save newPassword.
			newPassword = newPasswordEdit.getText().toString();
			verifyCode = codeEdit.getText().toString();

			phone = phoneEdit.getText().toString();
			return ApiClient.getInstance().resetPassword(phone,
					newPassword, verifyCode, smsToken);
		}

		@Override
		protected void onPostExecute(ConsultantLoginResult result) {
			handleResetResult(result);
		}

		protected void handleResetResult(ConsultantLoginResult result) {

			progressDialog.cancel();

			if (result == null) {
				ToastUtil.showNetworkError(activity);
			} else if (result.status.code == 0) {
				// On success the returned result logs the user in. autologin is set, the phone is
				// stored under both account and NativePhone, and the new password is stored
				// encoded under pass.
				app.saveLoginResult(result);
				preferences.edit().putBoolean("autologin", true)
						.commit();
				preferences.edit()
						.putString("account", phone)
						.commit();

				preferences.edit().putString("NativePhone", phone).commit();

				preferences.edit()
						.putString("pass", Base77Codec.encode(newPassword))
						.commit();
				ToastUtil.showToast(activity, "重置密码成功,请牢记新密码!");
				setResult(RESULT_OK);
				finish();
			} else {
				ToastUtil.showMessageOrDefault(activity,
						result.status.message);
			}
		}

	}
	
	private final int requestCode = 100;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a RESULT_OK for request 100 is passed on to this screen's caller.
		if (requestCode == this.requestCode && resultCode == RESULT_OK) {
			setResult(resultCode, data);
			finish();
		} 
	}
	
	@Override
	protected void onDestroy() {
		// Removes pending countdown ticks so the Runnable does not touch the button after the
		// activity is destroyed.
		countdownHandler.removeCallbacks(countdownTask);
		if(smsReceiver != null) {
			unregisterReceiver(smsReceiver);
		}
		super.onDestroy();
	}
}
