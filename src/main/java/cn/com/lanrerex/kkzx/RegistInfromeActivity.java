/*
 * Registers an account from a phone number, a password and a verification code. onClick checks the
 * phone length and that the other two fields are non-empty, then starts RegisterTask. RegisterTask
 * shows a blocking dialog, builds a masked account name and a random six-digit password on a
 * background thread, and calls ApiClient.register. On success it writes login settings to
 * preferences, sets RESULT_OK and finishes; otherwise it shows a network error or the server's
 * message.
 */
package cn.com.lanrerex.kkzx;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.lanrerex.patient.api.ApiClient;
import cn.com.lanrerex.patient.base.BaseActivity;
import cn.com.lanrerex.patient.common.Base77Codec;
import cn.com.lanrerex.patient.common.DebugLog;
import cn.com.lanrerex.patient.common.ToastUtil;
import cn.com.lanrerex.patient.entity.ConsultantLoginResult;
import cn.com.lanrerex.patient.widget.BackBlockingDialog;

import com.lanrerex.kkol.R;
import com.umeng.analytics.MobclickAgent;

import java.security.SecureRandom;
import java.util.Random;

public class RegistInfromeActivity extends BaseActivity {
	private EditText phoneField;
	private EditText passwordField;
	private EditText codeField;
	/**
	 * Intent extra key whose value pre-fills the phone field.
	 */
	public static String phoneKey = "Phone";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_regist_informe);
		setHeadTitle(R.string.query_informe);
		phoneField = (EditText) findViewById(R.id.editText1);
		phoneField.setText(getIntent().getStringExtra(phoneKey));
		passwordField = (EditText) findViewById(R.id.editText2);
		codeField = (EditText) findViewById(R.id.editText3);
		//TextView1 加粗显示
		((TextView)findViewById(R.id.TextView1)).getPaint().setFakeBoldText(true);
	}
	@Override
	public void onClick(View v) {
		String phoneNumber = phoneField.getText().toString();
		String password = passwordField.getText().toString();
		String randomCode = codeField.getText().toString();
		// Length is the only check made on the phone here, so ten characters such as 1380013800
		// are rejected.
		if(phoneField.getText().toString().length() != 11){
			ToastUtil.showLongToast(RegistInfromeActivity.this,"手机号必须为 11 位数字!");
		}else {
			if("".equals(password) || "".equals(randomCode)){
				ToastUtil.showLongToast(RegistInfromeActivity.this,"请输入帐号和密码后提交");
			}else {
				//注册账号
				new RegisterTask().execute(phoneNumber,password,randomCode);
			}
		}
	}
	private class RegisterTask extends AsyncTask<Object, Integer, Object>{

		private BackBlockingDialog loadingDialog = new BackBlockingDialog(RegistInfromeActivity.this, R.style.FullScreenDialog, R.layout.dialog_httping);
		private StringBuffer generatedPassword;
		private String account;

		public RegisterTask() {
			// The constructor runs on the UI thread when onClick creates the task, so the dialog
			// appears before any background work starts.
			loadingDialog.show();
			loadingDialog.setTextResById(R.id.simple_dialog_title, R.string.query_informe);
		}

		@Override
		protected Object doInBackground(
				Object... params) {
			String[] paramters = new String[3];
			for (int i = 0; i < paramters.length; i++) {
				paramters[i] = (String) params[i];
			}
			return registerAccount(paramters);
		}

		@Override
		protected void onPostExecute(Object result) {
			super.onPostExecute(result);
			ConsultantLoginResult loginResult = (ConsultantLoginResult)result;
			handleResult(loginResult);
		}

		/**
		 * Runs on the background thread. The account keeps the phone's first three and last four
		 * characters, so 13812345678 becomes 138XXXX5678; onClick has already ensured 11
		 * characters.
		 */
		protected ConsultantLoginResult registerAccount(String... parameters){
			//1、自动生成密码
			account = parameters[0].substring(0,3)+"XXXX"+parameters[0].substring(7);
			String number = "0123456789";
			int size = 6;
			generatedPassword = new StringBuffer();
			Random random = new SecureRandom();
			// Six digits, each drawn uniformly from 0 to 9 by SecureRandom, for example 402917.
			for (int i = 0; i < size; i++) {
				generatedPassword.append(number.charAt(random.nextInt(number.length())));
			}
			ConsultantLoginResult result = null;
			// Arguments are passed in this order: phone, masked account, generated password, then
			// the typed password and code from onClick.
			result = ApiClient.getInstance().register(parameters[0], account, generatedPassword.toString(), parameters[1], parameters[2]);
			return result;
		}

		protected void handleResult(ConsultantLoginResult result){
			// The dialog is closed first, so every outcome leaves the screen usable.
			loadingDialog.cancel();
			if(result == null){
				ToastUtil.showNetworkError(RegistInfromeActivity.this);
			}else if(result.status.code == 0){
				//注册成功
				MobclickAgent.onEvent(RegistInfromeActivity.this, "Regist6");
				// Reached only when the status code is 0. The returned result becomes the current
				// member before the preferences are written.
				app.setCurrentMember(result);
				preferences.edit().putBoolean("autologin",true).commit();
				preferences.edit().putString("account", phoneField.getText().toString()).commit();
				preferences.edit().putString("NativePhone", phoneField.getText().toString()).commit();
				// The generated password, not the typed one, is stored under pass after
				// Base77Codec encoding.
				preferences.edit().putString("pass", Base77Codec.encode(generatedPassword.toString())).commit();
				setResult(RESULT_OK);
				finish();
				DebugLog.printLong("销毁注册验证界面");
			}else{
				ToastUtil.showMessageOrDefault(RegistInfromeActivity.this, result.status.message);
			}
		}
	}
}
