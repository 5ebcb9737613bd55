/*
 * Sends an SMS verification code for either registration or a password reset, chosen by the
 * verifyType extra, and accepts the code the user types. A successful send stores the server's
 * token in returnValue and posts a countdown on a Handler. The registration path calls
 * ApiClient.register itself. The reset path hands phone, token and code to UserSetPasswordActivity
 * and finishes once that returns OK. A high-priority SMS receiver stays registered for the
 * activity's lifetime, and leaving goes through a confirmation dialog.
 */
package cn.com.lanrerex.kkzx;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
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
import com.umeng.analytics.MobclickAgent;

public class UserVerifyCodeActivity extends BaseActivity
{
	private String				verifyType;
	private String				userPhone;
	private String				userPassword;
	/**
	 * Token from the last successful send. It is null until a send succeeds, and it is passed to
	 * both register and the reset screen.
	 */
	private String				returnValue;

	private BroadcastReceiver	smsReceiver;

	TextView					sendCodeButton;
	private EditText			codeInput;

	/**
	 * Only the reset screen is started for a result, so onActivityResult treats every request code
	 * the same way.
	 */
	private final int			requestCode	= 100;

	Handler						handler;
	int							countdownSeconds;
	Runnable					countdownTask;

	// 注册
	public static final String	REGIST_TYPE	= "Regist";
	// 重置密码
	public static final String	RESET_PWD_TYPE	= "ResetPwd";

	public UserVerifyCodeActivity()
	{
		// The countdown starts from 60. The runnable is built here, but it can only be posted once
		// onCreate has created the handler.
		countdownSeconds = 60;
		countdownTask = new VerifyCodeCountdownRunnable(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_user_verify_code);
		setHeadTitle(R.string.sms_verify);
		handler = new Handler();
		sendCodeButton = (TextView) findViewById(R.id.textView1);
		codeInput = (EditText) findViewById(R.id.editText1);

		verifyType = getIntent().getStringExtra("verifyType");
		userPhone = getIntent().getStringExtra("userPhone");
		// The receiver is registered before any code is sent, and it stays registered until
		// onDestroy.
		registerSmsReceiver();
		if (REGIST_TYPE.equals(verifyType))
		{
			// Only the registration path carries a password over; the reset path gets one later
			// from UserSetPasswordActivity.
			userPassword = getIntent().getStringExtra("userPassword");
		}
		String returnMessage = getIntent().getStringExtra("returnMsg");
		// When the caller reports that a code was already sent, no new send is made. returnValue
		// then stays null and no countdown runs until a send succeeds.
		if (getString(R.string.already_send_verify_code).equals(returnMessage))
		{
			DebugLog.printLong("已发验证码,无需重新发送!");
		}
		else
		{
			sendVerifyCode();
		}
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.textView2:
				String code = codeInput.getText().toString();
				submitCode(code);
				break;
			case R.id.textView1:
				sendVerifyCode();
				break;
			default:
				break;
		}
	}

	public void registerSmsReceiver()
	{
		smsReceiver = new SmsCodeReceiver(this);
		IntentFilter intentFilter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
		// 设置最大优先级
		intentFilter.setPriority(1000);
		this.registerReceiver(smsReceiver, intentFilter);
		DebugLog.printLong("注册广播接收器监听成功.");
	}

	public void unregisterSmsReceiver()
	{
		if (smsReceiver != null)
		{
			unregisterReceiver(smsReceiver);
			DebugLog.printLong("解除注册广播接收器监听成功.");
		}

	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Removing pending callbacks keeps the countdown from running against a destroyed
		// activity.
		handler.removeCallbacks(countdownTask);
		unregisterSmsReceiver();
	}

	final void submitCode(String code)
	{
		// Blank and short codes are rejected before the type is looked at. An unknown verifyType
		// shows a toast and does nothing else.
		if ("".equals(code))
		{
			// 验证码不能为空
			ToastUtil.showLongToast(this, "请输入验证码后提交");
			return;
		}
		if (code.length() < 3)
		{
			ToastUtil.showLongToast(this, "验证码至少有3位");
			return;
		}
		else
		{
			if (REGIST_TYPE.equals(verifyType))
			{
				new RegisterVerifyTask().execute(new String[] { code });
			}
			else if (RESET_PWD_TYPE.equals(verifyType))
			{
				Intent intent = new Intent(activity, UserSetPasswordActivity.class);
				intent.putExtra("userPhone", userPhone);
				intent.putExtra("returnValue", returnValue);
				intent.putExtra("verifyCode", code);
				// The code is not verified here; UserSetPasswordActivity sends it along with the
				// new password. A RESULT_OK from that screen closes this one too.
				startActivityForResult(intent, requestCode);
			}
			else
			{
				ToastUtil.showLongToast(this, "无效验证类别,请返回重试!");
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Back is consumed and replaced by the confirmation dialog; other keys keep the default
		// handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN)
		{
			showExitConfirm();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClickHeadLeft(View v)
	{
		showExitConfirm();
	}

	private void showExitConfirm()
	{
		AlertDialog.Builder b = new AlertDialog.Builder(this);
		b.setMessage("确定取消本次验证吗?");
		b.setTitle("返回提示");
		b.setPositiveButton("确认", new FinishDialogClickListener(this));
		b.setNegativeButton("取消", new DismissDialogClickListener(this));
		b.create().show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Any RESULT_OK passes the result and data back to the caller and closes this screen; any
		// other result keeps it open.
		if (resultCode == RESULT_OK)
		{
			setResult(resultCode, data);
			finish();
		}
	}

	private class RegisterVerifyTask extends AsyncTask<String, Void, ConsultantLoginResult>
	{

		private BackBlockingDialog	loadingDialog;
		private String				maskedPhone;

		public RegisterVerifyTask()
		{
			loadingDialog = new BackBlockingDialog(activity, R.style.FullScreenDialog, R.layout.dialog_httping);
			loadingDialog.show();
			loadingDialog.setTextResById(R.id.simple_dialog_title, R.string.sms_verify);
		}

		@Override
		protected ConsultantLoginResult doInBackground(String... params)
		{
			return verifyRegister(params);
		}

		protected ConsultantLoginResult verifyRegister(String... params)
		{
			// 提交注册信息
			maskedPhone = userPhone.substring(0, 3) + "XXXX" + userPhone.substring(7);
			return ApiClient.getInstance().register(maskedPhone, userPhone, userPassword, params[0], returnValue);
		}

		@Override
		protected void onCancelled()
		{
			super.onCancelled();
			loadingDialog.dismiss();
		}

		@Override
		protected void onPostExecute(ConsultantLoginResult result)
		{
			handleResult(result);
		}

		protected void handleResult(ConsultantLoginResult result)
		{
			// On success the login preferences are stored and the screen finishes with RESULT_OK.
			// On failure the server message is shown and the screen stays open for another try.
			if (!activity.isFinishing())
			{
				loadingDialog.cancel();
			}
			if (result == null)
			{
				// 网络错误
				ToastUtil.showNetworkError(activity);
			}
			else if (result.status.code == 0)// 回调成功
			{
				MobclickAgent.onEvent(activity, "Regist5", DeviceUtils.getImei(activity));
				app.setLoginResult(result);
				preferences.edit().putBoolean("autologin", true).commit();
				preferences.edit().putString("account", userPhone).commit();
				preferences.edit().putString("NativePhone", userPhone).commit();
				preferences.edit().putString("pass", Base77Codec.encode(userPassword)).commit();
				ToastUtil.showLongToast(activity, "注册成功!");
				// 设置成功
				setResult(RESULT_OK);
				finish();
				DebugLog.printLong("销毁注册验证界面");
			}
			else
			// 回调失败
			{
				ToastUtil.showMessageOrDefault(activity, result.status.message);
			}
		}
	}

	// 点击发送验证码
	private void sendVerifyCode()
	{
		if (REGIST_TYPE.equals(verifyType))
		{
			// The first argument to sendVerifyCode is 1 for registration and 2 for a password
			// reset.
			new SendCodeTask().execute(new String[] { "1" });
		}
		else if (RESET_PWD_TYPE.equals(verifyType))
		{
			new SendCodeTask().execute(new String[] { "2" });
		}
		else
		{
			ToastUtil.showLongToast(this, "无效验证类别,请返回重试!");
		}
	}

	/**
	 * Disables the send button on construction so repeated taps cannot start parallel sends.
	 * handleSendResult re-enables it.
	 */
	private class SendCodeTask extends AsyncTask<String, Void, ApiResult>
	{

		public SendCodeTask()
		{
			sendCodeButton.setClickable(false);
			ToastUtil.showToast(activity, "正在发送验证码...");
		}

		@Override
		protected ApiResult doInBackground(String... params)
		{
			return requestSendCode(params);
		}

		protected ApiResult requestSendCode(String... params)
		{
			// Only the type and the phone are sent; the other two arguments are empty strings.
			return ApiClient.getInstance().sendVerifyCode(params[0], "", userPhone, "");
		}

		@Override
		protected void onPostExecute(ApiResult result)
		{
			handleSendResult(result);
		}

		protected void handleSendResult(ApiResult result)
		{
			sendCodeButton.setClickable(true);
			if (result == null)
			{
				// 网络错误
				ToastUtil.showNetworkError(activity);
			}
			else if (result.code == 0)// 回调成功
			{
				ToastUtil.showLongToast(activity, "验证码发送成功,请留意短信!");
				// A successful send replaces the token and starts the countdown. A failed or null
				// result leaves the button clickable for an immediate retry.
				returnValue = result.token;
				// 开始60秒倒计时
				startCountdown();
			}
			else
			// 回调失败
			{
				ToastUtil.showMessageOrDefault(activity, result.message);
			}
		}

	}

	/**
	 * Disables the send button again and posts countdownTask on the handler that onCreate created.
	 */
	public void startCountdown()
	{
		sendCodeButton.setClickable(false);
		handler.post(countdownTask);
	}
}
