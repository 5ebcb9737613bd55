/*
 * Collects a phone number, password, SMS code and agreement consent, validates them when
 * submitted, and registers the account through ApiClient in a background task. Clicks are routed
 * by view id. The getAuth button and the submit button each first run a PhoneCheckTask, each with
 * its own callback object. RegisterTask shows a blocking dialog, posts the form with the code and
 * any token from sessionManager, and on success stores the login preferences. After success the
 * screen either finishes, or opens UserAddCompanyActivity when the company box is ticked and
 * finishes once that screen returns.
 */
package cn.com.lanrerex.kkzx;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.lanrerex.patient.api.ApiClient;
import cn.com.lanrerex.patient.base.BaseActivity;
import cn.com.lanrerex.patient.common.Base77Codec;
import cn.com.lanrerex.patient.common.DebugLog;
import cn.com.lanrerex.patient.common.DeviceUtils;
import cn.com.lanrerex.patient.common.ToastUtil;
import cn.com.lanrerex.patient.entity.ConsultantLoginResult;
import cn.com.lanrerex.patient.receiver.SmsCodeReceiver;
import cn.com.lanrerex.patient.task.PhoneCheckTask;
import cn.com.lanrerex.patient.task.SmsCodeTask;
import cn.com.lanrerex.patient.ui.AgreementActivity;
import cn.com.lanrerex.patient.widget.BackBlockingDialog;

import com.lanrerex.kkol.R;
import com.umeng.analytics.MobclickAgent;

public class UserRegisterActivity extends BaseActivity
{

	private EditText	passwordInput;

	// 密码是否可见
	private TextView	passwordToggleText;

	EditText			phoneInput;

	Button				getCodeButton;

	EditText			codeInput;

	private String		phone;

	SmsCodeReceiver		smsReceiver;

	// 同意协议
	private CheckBox	agreeCheckBox;
	private CheckBox	companyCheckBox;

	/**
	 * Holds the SMS-code session: submitting requires isCodeSent(), RegisterTask reads its token,
	 * and onDestroy unregisters its receiver.
	 */
	SmsCodeTask			sessionManager;

	/**
	 * Request codes matched in onActivityResult: 100 forwards an OK result upward, and 200 marks
	 * the return from the company screen.
	 */
	private final int	registerRequestCode	= 100;
	private final int	companyRequestCode	= 200;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.layout_user_register);

		phoneInput = (EditText) findViewById(R.id.editText1);
		passwordInput = (EditText) findViewById(R.id.editText2);
		agreeCheckBox = (CheckBox) findViewById(R.id.checkBox1);
		passwordToggleText = (TextView) findViewById(R.id.textView1);
		codeInput = (EditText) findViewById(R.id.editText3);
		getCodeButton = (Button) findViewById(R.id.getAuth);

		companyCheckBox = (CheckBox) findViewById(R.id.checkCompanyBox1);
	}

	@Override
	@SuppressLint("NewApi")
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.ImageView1:
				finish();
				break;
			case R.id.textView1:
				// The label text doubles as the state. When it reads text_xianshi the password is
				// hidden, so this branch reveals it and flips the label to text_yincang. Any other
				// label hides it again.
				if (getString(R.string.text_xianshi).equals(passwordToggleText.getText()))
				{
					// 切换为显示密码
					passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
					passwordToggleText.setText(getString(R.string.text_yincang));
				}
				else
				{
					// 切换为密码不可见
					passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
					passwordToggleText.setText(getString(R.string.text_xianshi));
				}
				break;
			case R.id.textView2:
				finish();
				break;
			case R.id.textView3:
				// Only the character count is checked, so the input must be exactly 11 characters
				// before anything else is validated.
				if (phoneInput.getText().toString().length() != 11)
				{
					// 手机号长度必须为11位
					ToastUtil.showLongToast(this, "手机号必须为 11 位数字!");
					return;
				}
				// Submitting is allowed only after a code was sent. The checks then run in this
				// order: password length 6 to 16 inclusive, code present, code at least 3
				// characters, agreement ticked. The first check that fails shows its toast and
				// stops.
				if (sessionManager != null && sessionManager.isCodeSent())
				{
					String passwordValue = passwordInput.getText().toString();
					if (passwordValue.length() < 6)
					{
						ToastUtil.showLongToast(this, "密码长度不能小于6!");
						return;
					}
					if (passwordValue.length() > 16)
					{
						ToastUtil.showLongToast(this, "密码长度不能大于16!");
						return;
					}
					String code = codeInput.getText().toString();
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

					if (!agreeCheckBox.isChecked())
					{
						ToastUtil.showLongToast(this, "必须同意注册协议，点击可查看!");
						return;
					}
					// The phone check runs first, and RegisterCheckCallback receives its outcome,
					// so this click does not start registration itself.
					new PhoneCheckTask(activity, new RegisterCheckCallback(this)).execute(new String[] { phoneInput.getText().toString() });
				}
				else
				{
					// 必须发送验证码
					ToastUtil.showLongToast(this, "请先发送验证码");
				}
				break;
			case R.id.textView4:
				Intent intent = new Intent(this, AgreementActivity.class);
				startActivity(intent);
				break;
			case R.id.getAuth:
				if (phoneInput.getText().toString().length() != 11)
				{
					// 手机号长度必须为11位
					ToastUtil.showLongToast(this, "手机号必须为 11 位数字!");
					return;
				}
				// This has the same 11-character precondition as submitting. The code request goes
				// through a phone check whose result goes to RegisterSubmitCallback.
				new PhoneCheckTask(activity, new RegisterSubmitCallback(this)).execute(new String[] { phoneInput.getText().toString() });
				break;
		}
	}

	/**
	 * Shows a blocking dialog as soon as it is constructed, so it has to be created on the UI
	 * thread. The first execute argument is the SMS code.
	 */
	class RegisterTask extends AsyncTask<String, Void, ConsultantLoginResult>
	{

		private BackBlockingDialog	loadingDialog;
		private String				password;
		private String				maskedPhone;

		public RegisterTask()
		{
			loadingDialog = new BackBlockingDialog(activity, R.style.FullScreenDialog, R.layout.dialog_httping);
			loadingDialog.show();
			loadingDialog.setTextResById(R.id.simple_dialog_title, R.string.sms_verify);
		}

		@Override
		protected ConsultantLoginResult doInBackground(String... params)
		{
			return register(params);
		}

		protected ConsultantLoginResult register(String... params)
		{
			phone = phoneInput.getText().toString();
			// Masks characters 4 to 7 for the first argument, e.g. 12345678901 becomes
			// 123XXXX8901. substring(7) needs at least 7 characters.
			maskedPhone = phone.substring(0, 3) + "XXXX" + phone.substring(7);
			// 提交注册信息
			password = passwordInput.getText().toString();
			// When there is no sessionManager, or it holds no token, an empty string is sent
			// instead of null.
			return ApiClient.getInstance().register(maskedPhone, phone, password, params[0], sessionManager != null && sessionManager.getToken() != null ? sessionManager.getToken() : "");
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
			// The dialog is cancelled only while the activity is still alive; the result is
			// handled either way.
			if (!activity.isFinishing())
			{
				loadingDialog.cancel();
			}
			// Code 0 means success; any other status code shows the server's message or a default
			// one.
			if (result == null)
			{
				// 网络错误
				ToastUtil.showNetworkError(activity);
			}
			else if (result.status.code == 0)// 回调成功
			{

				MobclickAgent.onEvent(activity, "Regist5", DeviceUtils.getImei(activity));

				app.setLoginResult(result);
				// Each preference is written and committed separately. The password is stored
				// through Base77Codec.encode rather than as typed.
				preferences.edit().putBoolean("autologin", true).commit();
				preferences.edit().putString("account", phone).commit();

				preferences.edit().putString("NativePhone", phone).commit();
				preferences.edit().putString("pass", Base77Codec.encode(password)).commit();
				ToastUtil.showLongToast(activity, "注册成功!");
				// This is set before the company screen opens. When onActivityResult later
				// finishes this activity for request 200, the caller still receives RESULT_OK.
				setResult(RESULT_OK);

				if (companyCheckBox.isChecked())
				{
					Intent intent = new Intent();
					// The memberId from the registration result is passed under the HYBH key.
					intent.putExtra("HYBH", result.memberId);
					intent.setClass(UserRegisterActivity.this, UserAddCompanyActivity.class);
					startActivityForResult(intent, companyRequestCode);
				}
				else
				{
					finish();
				}
				DebugLog.printLong("销毁注册验证界面");

			}
			else
			// 回调失败
			{
				ToastUtil.showMessageOrDefault(activity, result.status.message);
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Request 100 finishes only on RESULT_OK and forwards the data. Request 200 finishes
		// whatever the company screen returned.
		if (requestCode == registerRequestCode && resultCode == RESULT_OK)
		{
			// 如果注册成功出现验证框需要关闭，并关闭此窗口
			setResult(resultCode, data);
			finish();
		}
		else if (requestCode == companyRequestCode)
		{
			finish();
		}
	}

	@Override
	protected void onDestroy()
	{
		// Unregisters the session's receiver and drops the reference before the base class
		// destroys the activity.
		if (sessionManager != null)
		{
			sessionManager.unregisterReceiver();
			sessionManager = null;
		}
		super.onDestroy();
	}
}
