/*
 * Drives SMS-code verification for either registration or password reset, chosen by the
 * verify-type extra. onCreate reads the phone number, type and new password from the intent and
 * registers an SMS receiver. Unless the caller says a code was already sent, it also starts
 * SendCodeTask, whose successful reply stores serverCode and starts the resend countdown.
 * Submitting the typed code runs RegisterTask or ResetPwdTask; both pass serverCode to the server
 * and save login details to preferences on success. The receiver stays registered from onCreate
 * until onDestroy.
 */
package cn.com.lanrerex.patient.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.lanrerex.patient.api.ApiClient;
import cn.com.lanrerex.patient.base.BaseActivity;
import cn.com.lanrerex.patient.common.Base77Codec;
import cn.com.lanrerex.patient.common.DebugLog;
import cn.com.lanrerex.patient.common.DeviceUtils;
import cn.com.lanrerex.patient.common.ToastUtil;
import cn.com.lanrerex.patient.entity.ApiResult;
import cn.com.lanrerex.patient.entity.ConsultantLoginResult;
import cn.com.lanrerex.patient.widget.BackBlockingDialog;

import com.lanrerex.kkol.R;

import java.security.SecureRandom;

/**
 * 短信验证activity 1. 获取验证码 2. 展示验证码界面 3. 提交验证码
 */
public class VerifyCodeActivity extends BaseActivity {

	public static final String RETURN_MSG_EXTRA = "ReturnMsg";
	public static final String VERIFY_TYPE_EXTRA = "SMSVerifyActivity_YZLB";
	public static final String PHONE_NUMBER_EXTRA = "SMSVerifyActivity_SJHM";
	public static final String PASSWORD_EXTRA = "SMSVerifyActivity_NewPWD";

	/**
	 * These are the only two verify types. Any other value makes each type-dependent step show the
	 * invalid-type toast and start nothing.
	 */
	public static final String TYPE_REGIST = "Regist";
	public static final String TYPE_RESET_PWD = "ResetPwd";

	static Handler uiHandler = new ResendCountdownHandler();

	private String newPassword;
	private String phoneNumber;
	private String verifyType;
	/**
	 * Session id from the last successful SendCodeTask. It is null until a send succeeds, and it
	 * is passed as is to register and resetPassword.
	 */
	private String serverCode;
	private BroadcastReceiver smsReceiver;

	private EditText editCode;
	/**
	 * Bound to R.id.button2, which onClick treats as the re-send button. SendCodeTask and
	 * startCountdown switch its clickability.
	 */
	private Button nextButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_verify_code);
		editCode = (EditText) findViewById(R.id.editText1);
		nextButton = (Button) findViewById(R.id.button2);
		setHeadTitle(R.string.sms_verify);
		phoneNumber = getIntent().getStringExtra(PHONE_NUMBER_EXTRA);
		verifyType = getIntent().getStringExtra(VERIFY_TYPE_EXTRA);
		newPassword = getIntent().getStringExtra(PASSWORD_EXTRA);
		registerSmsReceiver();
		if (TYPE_REGIST.equals(verifyType)) {
			((TextView) findViewById(R.id.button1)).setText("下一步");
		} else if (TYPE_RESET_PWD.equals(verifyType)) {
			((TextView) findViewById(R.id.button1)).setText("重置密码");
		} else {
			ToastUtil.showLongToast(VerifyCodeActivity.this, "无效验证类别,请返回重试!");
		}
		// An exact match of the ReturnMsg extra with this text means a code was already sent, so
		// none is requested on entry. Any other or missing value sends one.
		if ("已发验证码".equals(getIntent().getStringExtra(
				VerifyCodeActivity.RETURN_MSG_EXTRA))) {
			DebugLog.printLong("已发验证码,无需重新发送!");
		} else {
			this.sendVerifyCode();
		}
	}

	public void registerSmsReceiver() {
		smsReceiver = new SmsCodeReceiver(this);
		IntentFilter filter = new IntentFilter(
				"android.provider.Telephony.SMS_RECEIVED");
		// Priority 1000 puts this receiver ahead of lower-priority receivers of the ordered SMS
		// broadcast.
		filter.setPriority(1000);
		registerReceiver(smsReceiver, filter);
		DebugLog.printLong("注册广播接收器监听成功.");
	}

	public void unregisterSmsReceiver() {
		// Skips the call when no receiver was created.
		if (smsReceiver != null) {
			unregisterReceiver(smsReceiver);
			DebugLog.printLong("解除注册广播接收器监听成功.");
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterSmsReceiver();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button1:
			String code = editCode.getText().toString();
			submitCode(code);
			break;
		case R.id.button2:// 重新获取验证码
			sendVerifyCode();
			break;
		case R.id.textView2:
			// 收不到短信
			Intent intent = new Intent(VerifyCodeActivity.this,
					NoMsgActivity.class);
			intent.putExtra(NoMsgActivity.EXTRA_PHONE, phoneNumber);
			intent.putExtra(VerifyCodeActivity.VERIFY_TYPE_EXTRA, verifyType);
			// The request code is not checked on return: onActivityResult reacts to RESULT_OK from
			// any child.
			startActivityForResult(intent, 0);
			break;
		}
	}

	/**
	 * 提交验证码
	 */
	final void submitCode(final String code) {
		if ("".equals(code)) {
			ToastUtil.showLongToast(VerifyCodeActivity.this, "请输入验证码后提交");
			return;
		}
		// Checked after the empty case: "12" is rejected here, while "123" goes on to the type
		// switch.
		if (code.length() < 3) {// 验证码至少3位
			ToastUtil.showLongToast(VerifyCodeActivity.this, "验证码至少有3位");
			return;
		}
		if (TYPE_REGIST.equals(verifyType)) {
			new RegisterTask().execute(code);
		} else if (TYPE_RESET_PWD.equals(verifyType)) {
			new ResetPwdTask().execute(code);
		} else {
			ToastUtil.showLongToast(VerifyCodeActivity.this, "无效验证类别,请返回重试!");
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes the back press, so the activity only closes through the
		// confirmation dialog.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			showCancelDialog();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private void showCancelDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(VerifyCodeActivity.this);
		builder.setMessage("确定取消本次验证吗?");
		builder.setTitle("返回提示");
		builder.setPositiveButton("确认", new ExitDialogListener(
				VerifyCodeActivity.this));
		builder.setNegativeButton("取消", new DismissDialogListener(
				VerifyCodeActivity.this));
		builder.create().show();
	}

	private void sendVerifyCode() {
		if (TYPE_REGIST.equals(verifyType)) {
			// The type becomes the first argument of requestVerifyCode: "1" for registration, "2"
			// for reset.
			new SendCodeTask().execute("1");
		} else if (TYPE_RESET_PWD.equals(verifyType)) {
			new SendCodeTask().execute("2");
		} else {
			ToastUtil.showLongToast(VerifyCodeActivity.this, "无效验证类别,请返回重试!");
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A child that succeeded ends this screen too and passes the same result code and data to
		// this activity's caller. Other results keep the screen open.
		if (resultCode == Activity.RESULT_OK) {
			setResult(resultCode, data);
			finish();
		}
	}

	private void startCountdown(Button btn_regetcode) {
		// The button is disabled here, before the thread starts, so a tap cannot start a second
		// send in between.
		btn_regetcode.setClickable(false);
		new VerifyCodeCountdownThread(this, btn_regetcode).start();
	}

	// ================================================================
	class RegisterTask extends AsyncTask<String, Integer, ConsultantLoginResult> {
		final VerifyCodeActivity activity = VerifyCodeActivity.this;
		private String maskedPhone;
		/**
		 * Six-digit password created in doRegister. After success it is read again for preferences
		 * and the dialog text, which is safe because doInBackground finishes before onPostExecute.
		 */
		private StringBuffer generatedCode;
		Dialog successDialog = null;

		private BackBlockingDialog progressDialog = new BackBlockingDialog(
				VerifyCodeActivity.this, R.style.FullScreenDialog,
				R.layout.dialog_httping);

		/**
		 * The constructor runs on the thread that creates the task, so the progress dialog is
		 * shown before execute is called.
		 */
		public RegisterTask() {
			progressDialog.show();
		}

		protected ConsultantLoginResult doRegister(String... params) {
			// Keeps the first three characters and everything from index 7 onward, e.g.
			// 12345678901 becomes 123XXXX8901.
			maskedPhone = phoneNumber.substring(0, 3) + "XXXX"
					+ phoneNumber.substring(7);
			StringBuffer source = new StringBuffer("0123456789");
			generatedCode = new StringBuffer();
			// 随机生成6位数字作为初始密码
			SecureRandom rand = new SecureRandom();
			// Each of the 6 positions takes a digit from 0 to 9 picked by SecureRandom. Leading
			// zeros are kept, so a value such as 042917 is possible.
			for (int i = 0; i < 6; i++) {
				generatedCode.append(source.charAt(rand.nextInt(10)));
			}
			// Arguments are the masked phone, the full phone, the generated password, the typed
			// code and serverCode.
			return ApiClient.getInstance().register(maskedPhone,
					phoneNumber, generatedCode.toString(), params[0],
					serverCode);
		}

		protected void handleRegisterResult(
				ConsultantLoginResult consultantLoginResult) {
			// The cancel is skipped while the activity is finishing.
			if (!isFinishing())
				progressDialog.cancel();
			// A null result is shown as a network error. A status code of 0 means success; any
			// other code shows the server message or a default.
			if (consultantLoginResult == null) {
				ToastUtil.showNetworkError(VerifyCodeActivity.this);
			} else if (consultantLoginResult.status.code == 0) {// 成功
				com.umeng.analytics.MobclickAgent.onEvent(VerifyCodeActivity.this, "Regist5",
						DeviceUtils.getImei(VerifyCodeActivity.this));

				app.setCurrentMember(consultantLoginResult);
				// Each preference is written in its own edit and committed synchronously. "pass"
				// holds the Base77Codec form of the generated password.
				preferences.edit().putBoolean("autologin", true).commit();
				preferences.edit().putString("account", phoneNumber).commit();
				preferences.edit()
						.putString("NativePhone", phoneNumber)
						.commit();
				preferences.edit()
						.putString("pass",
								Base77Codec.encode(generatedCode.toString()))
						.commit();

				showSuccessDialog();

			} else {
				ToastUtil.showMessageOrDefault(VerifyCodeActivity.this,
						consultantLoginResult.status.message);
			}
		}

		@Override
		protected ConsultantLoginResult doInBackground(String... params) {
			return doRegister(params);
		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
			// onPostExecute does not run after a cancel, so the progress dialog must be closed
			// here.
			progressDialog.cancel();
		}

		@Override
		protected void onPostExecute(ConsultantLoginResult consultantLoginResult) {
			handleRegisterResult(consultantLoginResult);
		}

		private Dialog getSuccessDialog() {
			// The dialog is built on first use and reused after that, so its text shows the
			// password generated by this task.
			if (successDialog == null) {
				successDialog = new Dialog(activity,
						R.style.style_black2_dialog);
				View contentView = LayoutInflater.from(activity).inflate(
						R.layout.layout_msg_dialog, null);
				TextView tv_content = (TextView) contentView
						.findViewById(R.id.tv_msg);
				tv_content.setText("注册成功，您的初始密码" + generatedCode.toString()
						+ "请妥善保管以便下次登录！");

				contentView.findViewById(R.id.tv_yes).setOnClickListener(
						new RegisterCancelClickListener(this));
				TextView titleText = (TextView) contentView
						.findViewById(R.id.title);
				titleText.setText("温馨提示");
				successDialog.setContentView(contentView);
				// setCancelable(false) stops back presses and outside touches from closing it, so
				// only the tv_yes handler acts on it.
				successDialog.setCancelable(false);

				int width = activity.getResources().getDisplayMetrics().widthPixels;
				WindowManager.LayoutParams p = successDialog.getWindow().getAttributes();
				// The dialog is four fifths of the screen width: a 1080-pixel-wide screen gives
				// 864 pixels.
				p.width = (width * 4) / 5;
				p.height = WindowManager.LayoutParams.WRAP_CONTENT;
				p.gravity = Gravity.CENTER;
				successDialog.getWindow().setAttributes(p);
			}
			return successDialog;
		}

		/**
		 * The lint annotation is needed because Activity.isDestroyed is an API-level-gated call.
		 */
		@SuppressLint("NewApi")
		void dismissDialog(Dialog dialog) {
			// The dialog is dismissed only when it exists, is showing, and the activity has not
			// been destroyed.
			if (dialog != null && dialog.isShowing()
					&& !activity.isDestroyed()) {
				dialog.dismiss();
			}
		}

		/**
		 * 显示成功后对话框
		 */
		public void showSuccessDialog() {
			// When destroyed is true, the method returns without building or showing the dialog.
			if (destroyed) {
				return;
			}
			getSuccessDialog().show();
		}
	}

	// ================================================================

	/*
	 * 重置密码
	 */
	private class ResetPwdTask extends
			AsyncTask<String, Integer, ConsultantLoginResult> {
		private BackBlockingDialog progressDialog = new BackBlockingDialog(
				VerifyCodeActivity.this, R.style.FullScreenDialog,
				R.layout.dialog_httping);

		public ResetPwdTask() {
			progressDialog.show();
		}

		protected ConsultantLoginResult doResetPassword(String... params) {
			// Uses the new password from the intent together with the typed code and serverCode.
			return ApiClient.getInstance().resetPassword(phoneNumber,
					newPassword, params[0], serverCode);
		}

		protected void handleResetResult(
				ConsultantLoginResult consultantLoginResult) {
			// The progress dialog is closed first, as in RegisterTask, and the cancel is skipped
			// while the activity is finishing.
			if (!isFinishing())
				progressDialog.cancel();
			if (consultantLoginResult == null) {
				ToastUtil.showNetworkError(VerifyCodeActivity.this);
			} else if (consultantLoginResult.status.code == 0) {// 成功
				app.setCurrentMember(consultantLoginResult);
				preferences.edit().putBoolean("autologin", true).commit();
				preferences.edit().putString("account", phoneNumber).commit();
				preferences.edit()
						.putString("NativePhone", phoneNumber)
						.commit();
				// Saves the new password in its Base77Codec form under "pass", so later logins use
				// the reset password.
				preferences.edit()
						.putString("pass", Base77Codec.encode(newPassword))
						.commit();
				ToastUtil.showToast(VerifyCodeActivity.this,
						"重置密码成功,请牢记新密码!");
				// RESULT_OK tells the caller the reset succeeded before this screen closes.
				setResult(Activity.RESULT_OK);
				finish();
			} else {
				ToastUtil.showMessageOrDefault(VerifyCodeActivity.this,
						consultantLoginResult.status.message);
			}
		}

		@Override
		protected ConsultantLoginResult doInBackground(String... params) {
			return doResetPassword(params);
		}

		@Override
		protected void onPostExecute(ConsultantLoginResult consultantLoginResult) {
			handleResetResult(consultantLoginResult);
		}
	}

	// ================================================================
	/*
	 * 下发验证码task
	 */
	private class SendCodeTask extends
			AsyncTask<String, Integer, ApiResult> {

		public SendCodeTask() {
			// Runs on the creating thread, so the resend button is disabled before the request
			// starts.
			nextButton.setClickable(false);
			ToastUtil.showToast(VerifyCodeActivity.this, "正在发送验证码...");
		}

		protected ApiResult requestCode(String... tokens) {
			return ApiClient.getInstance().requestVerifyCode(tokens[0], "", phoneNumber, "");
		}

		protected void handleSendResult(ApiResult apiResult) {
			// The button is re-enabled first. On success startCountdown disables it again; on
			// failure it stays usable for a retry.
			nextButton.setClickable(true);
			if (apiResult == null) {
				ToastUtil.showNetworkError(VerifyCodeActivity.this);
			} else if (apiResult.code == 0) {
				ToastUtil.showLongToast(VerifyCodeActivity.this,
						"验证码发送成功,请留意短信!");
				// Only a successful reply replaces serverCode. A failed resend keeps the previous
				// value.
				serverCode = apiResult.sessionId;
				startCountdown(nextButton);
			} else {
				ToastUtil.showMessageOrDefault(VerifyCodeActivity.this,
						apiResult.message);
			}
		}

		@Override
		protected ApiResult doInBackground(String... params) {
			return requestCode(params);
		}

		@Override
		protected void onPostExecute(ApiResult apiResult) {
			handleSendResult(apiResult);
		}
	}
}
