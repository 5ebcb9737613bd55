/*
 * Final step of a password reset. It takes the phone, token and SMS code passed in by the
 * verification screen and validates a new password typed twice. ResetPasswordTask then sends it
 * through ApiClient. On success it stores the same login preferences as registration and finishes
 * with RESULT_OK, which the verification screen forwards to its own caller.
 */
package cn.com.lanrerex.kkzx;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import cn.com.lanrerex.patient.api.ApiClient;
import cn.com.lanrerex.patient.base.BaseActivity;
import cn.com.lanrerex.patient.common.Base77Codec;
import cn.com.lanrerex.patient.common.ToastUtil;
import cn.com.lanrerex.patient.entity.ConsultantLoginResult;
import cn.com.lanrerex.patient.widget.BackBlockingDialog;

import com.lanrerex.kkol.R;

public class UserSetPasswordActivity extends BaseActivity
{

	private EditText		passwordInput, confirmInput;

	private String			userPhone;
	private String			newPassword;
	private String			returnValue;
	private String			verifyCode;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_user_set_password);
		setHeadTitle(R.string.find_password);

		passwordInput = (EditText) findViewById(R.id.editText1);
		confirmInput = (EditText) findViewById(R.id.editText2);

		// All three extras come from the reset path of UserVerifyCodeActivity, where returnValue
		// is the token from its last successful code send.
		userPhone = getIntent().getStringExtra("userPhone");
		returnValue = getIntent().getStringExtra("returnValue");
		verifyCode = getIntent().getStringExtra("verifyCode");
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{

			case R.id.textView1:
				String newPassValue = passwordInput.getText().toString();
				String confirmPassValue = confirmInput.getText().toString();
				// The length bounds, 6 to 16 inclusive, are checked before equality, so a short,
				// mismatched pair reports the length error first.
				if (newPassValue.length() < 6)
				{
					ToastUtil.showLongToast(this, "密码长度不能小于6!");
					return;
				}
				if (newPassValue.length() > 16)
				{
					ToastUtil.showLongToast(this, "密码长度不能大于16!");
					return;
				}
				if (!newPassValue.equals(confirmPassValue))
				{
					ToastUtil.showLongToast(this, "两次输入的密码不一致!");
					return;
				}
				// Kept in a field because resetPassword reads it on the background thread, and
				// handleResult needs it to store the encoded password.
				newPassword = newPassValue;
				new ResetPasswordTask().execute();
				break;
			default:
				break;
		}

	}

	/**
	 * Shows a blocking dialog on construction. resetPassword ignores its params and uses the
	 * activity's fields.
	 */
	private class ResetPasswordTask extends AsyncTask<String, Void, ConsultantLoginResult>
	{
		private BackBlockingDialog	loadingDialog;

		public ResetPasswordTask()
		{
			loadingDialog = new BackBlockingDialog(activity, R.style.FullScreenDialog, R.layout.dialog_httping);
			loadingDialog.show();
			loadingDialog.setTextResById(R.id.simple_dialog_title, R.string.sms_verify);
		}

		@Override
		protected ConsultantLoginResult doInBackground(String... params)
		{
			return resetPassword(params);
		}

		protected ConsultantLoginResult resetPassword(String... params)
		{
			return ApiClient.getInstance().resetPassword(userPhone, newPassword, verifyCode, returnValue);
		}

		@Override
		protected void onPostExecute(ConsultantLoginResult result)
		{
			handleResult(result);
		}

		protected void handleResult(ConsultantLoginResult result)
		{
			// The dialog is cancelled before any outcome is handled, whatever the activity's
			// state.
			loadingDialog.cancel();
			if (result == null)
			{
				// 网络错误
				ToastUtil.showNetworkError(activity);
			}
			else if (result.status.code == 0)// 回调成功
			{

				// On success the user is logged in with the returned result. The account, the
				// phone and the encoded new password are saved with autologin on, each committed
				// on its own.
				app.setLoginResult(result);
				preferences.edit().putBoolean("autologin", true).commit();
				preferences.edit().putString("account", userPhone).commit();
				preferences.edit().putString("NativePhone", userPhone).commit();
				preferences.edit().putString("pass", Base77Codec.encode(newPassword)).commit();
				ToastUtil.showToast(activity, "重置密码成功,请牢记新密码!");
				setResult(RESULT_OK);
				finish();
			}
			else
			// 回调失败
			{
				ToastUtil.showMessageOrDefault(activity, result.status.message);
			}
		}
	}
}
