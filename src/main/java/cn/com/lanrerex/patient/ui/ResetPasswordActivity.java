/*
 * Resets an account password through an SMS code. Requesting a code runs a background task that
 * sends a code request for mPhone and keeps the returned data as mVerifyCode. That task also
 * registers, on first use, an SmsCodeReceiver that can fill the code field. Submitting checks the
 * new password length and the entered code, then ResetPasswordTask sends the phone, the new
 * password, the entered code and mVerifyCode while a blocking dialog is shown. On success the
 * returned member becomes current, the login preferences are rewritten, and the activity finishes
 * with RESULT_OK.
 */
package cn.com.lanrerex.patient.ui;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.lanrerex.patient.api.ApiClient;
import cn.com.lanrerex.patient.base.BaseActivity;
import cn.com.lanrerex.patient.common.Base77Codec;
import cn.com.lanrerex.patient.common.ToastUtil;
import cn.com.lanrerex.patient.entity.ApiResult;
import cn.com.lanrerex.patient.entity.ConsultantLoginResult;
import cn.com.lanrerex.patient.receiver.SmsCodeReceiver;
import cn.com.lanrerex.patient.widget.BackBlockingDialog;

import com.lanrerex.kkol.R;

public class ResetPasswordActivity extends BaseActivity {
	/**
	 * Intent extra keys and type tags shared with other screens; within this class only
	 * EXTRA_PHONE is read.
	 */
	public static final String REGIST_TYPE = "Regist";
	public static final String RESET_PWD_TYPE = "ResetPwd";

	public static final String EXTRA_PHONE = "Phone";
	public static final String EXTRA_SMS_PHONE = "SMSVerifyActivity_SJHM";
	public static final String EXTRA_VERIFY_TYPE = "SMSVerifyActivity_YZLB";
	public static final String EXTRA_NEW_PWD = "SMSVerifyActivity_NewPWD";
	public static final String EXTRA_RETURN_MSG = "ReturnMsg";

	private TextView mGetCodeView;
	private EditText mCodeEdit;
	private EditText mPasswordEdit;
	private String mPhone;
	private String mToken;
	/**
	 * Read from the password field on each submit; the reset task and the success branch both use
	 * this field, so it holds the value onClick validated.
	 */
	private String mNewPassword;
	/**
	 * Set from the data of a successful send reply; submitReset refuses to submit while it is
	 * empty, so a code must be requested first.
	 */
	private String mVerifyCode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_reset_password);

		mPasswordEdit = (EditText) findViewById(R.id.editText1);
		// Target of both the code request and the reset call; getStringExtra gives null if the
		// launching intent lacks the extra.
		mPhone = getIntent().getStringExtra(EXTRA_PHONE);
		mCodeEdit = (EditText) findViewById(R.id.yanzhengma);

		mGetCodeView = (TextView) findViewById(R.id.getyanzhengma);
		mGetCodeView.setOnClickListener(mClickListener);

		setHeadTitle("修改密码");
	}

	private View.OnClickListener mClickListener = new SendCodeClickListener(
			this);

	/** 开始倒计时 */
	private void startCountdown(TextView countdownView) {
		// Disabled before the countdown thread starts, so no second code can be requested while it
		// counts down.
		countdownView.setClickable(false);
		new CountdownThread(this, countdownView).start();
	}

	@Override
	public void onClick(View v) {
		mNewPassword = mPasswordEdit.getText().toString();
		// A password of 5 characters or fewer is rejected with a toast and nothing is sent.
		if (mNewPassword.length() < 6) {
			ToastUtil.showLongToast(this, "新密码长度不能小于6!");
		} else {
			String verifyCode = mCodeEdit.getText().toString();
			submitReset(verifyCode);
		}
	}
	/**
	 * Static, so one handler instance is shared by every instance of this activity.
	 */
	static Handler sHandler = new CountdownHandler();
	private SmsCodeReceiver mSmsReceiver;
	private void submitReset(String verifyCode) {
		// Checks run in order: no code requested yet, then empty input, then fewer than 3
		// characters; for example input "12" after a successful send fails only the third check.
		if (TextUtils.isEmpty(mVerifyCode)) {
			ToastUtil.showLongToast(this, "还未获取验证码");
		} else if ("".equals(verifyCode)) {
			ToastUtil.showLongToast(this, "请输入验证码后提交");
		} else if (verifyCode.length() < 3) {
			ToastUtil.showLongToast(this, "验证码至少有3位");
		} else {
			new ResetPasswordTask().execute(verifyCode);
		}
	}

	class SendSmsTask extends AsyncTask<String, Void, ApiResult> {

		public SendSmsTask(){
			// The receiver is created and registered at most once per activity, however many codes
			// are sent; onDestroy unregisters it.
			if(null == mSmsReceiver){
				mSmsReceiver = new SmsCodeReceiver(mCodeEdit);
				registerReceiver(mSmsReceiver, mSmsReceiver.createIntentFilter());
			}
			// Disabled during the request; onSmsResult re-enables it for every outcome, and on
			// success startCountdown disables it again.
			mGetCodeView.setClickable(false);
			ToastUtil.showToast(ResetPasswordActivity.this, "正在发送验证码...");
		}

		@Override
		protected ApiResult doInBackground(String... params) {
			return sendSms(params);
		}

		protected ApiResult sendSms(String... params) {
			// params[0] goes first and mPhone third; the two empty strings are sent as given.
			return ApiClient.getInstance().sendVerifyCode(params[0], "", mPhone, "");
		}

		@Override
		protected void onPostExecute(ApiResult apiResult) {
			onSmsResult(apiResult);
		}

		protected void onSmsResult(ApiResult result) {
			mGetCodeView.setClickable(true);
			if (result == null) {
				ToastUtil.showNetworkError(ResetPasswordActivity.this);
			} else if (result.code == 0) {
				ToastUtil.showLongToast(ResetPasswordActivity.this,
						"验证码发送成功,请留意短信!");
				// The server-returned data is kept and sent back with the reset request.
				mVerifyCode = result.data;
				startCountdown(mGetCodeView);
			} else {
				ToastUtil.showMessageOrDefault(ResetPasswordActivity.this,
						result.message);
			}
		}
	}

	private class ResetPasswordTask extends
			AsyncTask<String, Void, ConsultantLoginResult> {
		private BackBlockingDialog mLoadingDialog;

		public ResetPasswordTask() {
			// Created and shown in the constructor, so the dialog appears on the calling thread
			// before execute starts the background call.
			mLoadingDialog = new BackBlockingDialog(ResetPasswordActivity.this,
					R.style.FullScreenDialog, R.layout.dialog_httping);
			mLoadingDialog.show();
		}

		@Override
		protected ConsultantLoginResult doInBackground(String... params) {
			return resetPassword(params);
		}

		protected ConsultantLoginResult resetPassword(String... params) {
			return ApiClient.getInstance().resetPassword(mPhone, mNewPassword, params[0],
					mVerifyCode);
		}

		protected void onPostExecute(ConsultantLoginResult result) {
			onResetResult(result);
		}

		protected void onResetResult(ConsultantLoginResult result) {
			// The dialog is cancelled only while the activity is not finishing.
			if (!isFinishing()) {
				mLoadingDialog.cancel();
			}
			if (result == null) {
				ToastUtil.showNetworkError(ResetPasswordActivity.this);
			} else if (result.status.code == 0) {
				// On success the login preferences are overwritten: autologin is turned on,
				// account and NativePhone are set to the phone, and pass is set to
				// Base77Codec.encode of the new password, each edit committed separately.
				app.setCurrentMember(result);
				preferences.edit().putBoolean("autologin", true).commit();
				preferences.edit().putString("account", mPhone).commit();
				preferences.edit().putString("NativePhone", mPhone).commit();
				preferences.edit()
						.putString("pass", Base77Codec.encode(mNewPassword))
						.commit();
				ToastUtil.showToast(ResetPasswordActivity.this, "修改密码成功,请牢记新密码!");
				setResult(RESULT_OK);
				finish();
			} else {
				ToastUtil.showMessageOrDefault(ResetPasswordActivity.this,
						result.status.message);
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A RESULT_OK from any activity started here is passed, with its data, to this activity's
		// caller, and this screen closes.
		if (resultCode == RESULT_OK) {
			setResult(resultCode, data);
			finish();
		}
	}
	
	@Override
	protected void onDestroy() {
		// The receiver exists only if a send task was constructed, so the null check avoids
		// unregistering one that was never registered.
		if(null != mSmsReceiver){
			unregisterReceiver(mSmsReceiver);
		}
		super.onDestroy();
	}
}
