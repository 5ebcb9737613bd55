/*
 * Collects a phone number before sign-up or login. Once the number passes a length check and the
 * agreement box is ticked, an AsyncTask shows a loading dialog and asks ReportRepository about the
 * number. A new number goes to SMS verification and a registered one to password entry. Errors
 * appear in a hint view. When either started screen returns RESULT_OK, this activity passes that
 * result and data to its own caller and finishes.
 */
package cn.com.lanrerex.patient.ui;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.lanrerex.patient.base.BaseActivity;
import cn.com.lanrerex.patient.common.DeviceUtils;
import cn.com.lanrerex.patient.common.NetworkErrorHandler;
import cn.com.lanrerex.patient.data.ReportRepository;
import cn.com.lanrerex.patient.entity.CheckPhoneResult;
import cn.com.lanrerex.patient.widget.LoadingDialog;

import com.lanrerex.kkol.R;

public class CheckPhoneActivity extends BaseActivity {
	private EditText phoneInput;

	private CheckBox agreeCheckBox;

	private TextView phoneErrorHint;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_check_phone);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		phoneInput = (EditText) findViewById(R.id.editText1);
		agreeCheckBox = (CheckBox) findViewById(R.id.checkBox1);
		setHeadTitle("填写手机号码");
		// Prefills the number from the stored "account" preference, or leaves it empty when none
		// is saved.
		phoneInput.setText(preferences.getString("account", ""));
		phoneErrorHint = (TextView) findViewById(R.id.phone_error_hint);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.textView1:
			startActivity(new Intent(this, AgreementActivity.class));
			break;
		case R.id.button1:
			// 当手机号码的位数不是11位时
			if (phoneInput.getText().toString().length() != 11) {
				phoneErrorHint.setText("手机号必须为 11 位数字!");
				phoneErrorHint.setTextColor(getResources().getColor(R.color.color_E25D39));
			} else if (agreeCheckBox.isChecked() == false) {// 未同意注册协议
				phoneErrorHint.setText("必须同意注册协议，点击可查看!");
				phoneErrorHint.setTextColor(getResources().getColor(R.color.color_E25D39));
			} else {
				// The task takes no parameters and reads the field itself.
				new PhoneCheckTask().execute();
			}
			break;
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			// Only RESULT_OK is forwarded, so a cancelled child screen leaves the user here to
			// retry.
			setResult(resultCode, data);
			finish();
		}
	}

	private class PhoneCheckTask extends AsyncTask<String, Void, CheckPhoneResult> {

		private LoadingDialog progressDialog;

		/**
		 * The dialog is shown on the UI thread as the task is built, before execute starts.
		 * handleResult cancels it.
		 */
		public PhoneCheckTask() {
			progressDialog = new LoadingDialog(CheckPhoneActivity.this, R.style.FullScreenDialog,
					R.layout.dialog_httping);
			progressDialog.show();
			progressDialog.setViewText(R.id.simple_dialog_title, R.string.phone_number);
		}

		@Override
		protected CheckPhoneResult doInBackground(String... params) {
			return checkPhone(params);
		}

		protected CheckPhoneResult checkPhone(String... params) {
			// Reads the EditText from the background thread. The params are ignored.
			return ReportRepository.getInstance().checkPhone(phoneInput.getText().toString());
		}

		protected void handleResult(CheckPhoneResult result) {
			progressDialog.cancel();
			// A null result counts as a network failure. A nonzero code shows the server's
			// message, and code 0 branches on the registered flag.
			if (result == null) {
				NetworkErrorHandler.handle(CheckPhoneActivity.this);
			} else if (result.code != 0) {
				phoneErrorHint.setText(result.message);
				phoneErrorHint.setTextColor(getResources().getColor(R.color.color_E25D39));
			} else if ("N".equals(result.registered)) { // 该账号尚未注册
				Intent intent = new Intent(CheckPhoneActivity.this, VerifyCodeActivity.class);
				intent.putExtra("SMSVerifyActivity_SJHM", phoneInput.getText().toString());
				intent.putExtra("ReturnMsg", result.message);
				intent.putExtra("SMSVerifyActivity_YZLB", "Regist");
				// Both success branches log an analytics event with the device IMEI before opening
				// the next screen.
				com.umeng.analytics.MobclickAgent.onEvent(CheckPhoneActivity.this, "Regist3",
						DeviceUtils.getImei(CheckPhoneActivity.this));
				startActivityForResult(intent, 0);
			} else {
				com.umeng.analytics.MobclickAgent.onEvent(CheckPhoneActivity.this, "Regist2",
						DeviceUtils.getImei(CheckPhoneActivity.this));
				Intent intent = new Intent(CheckPhoneActivity.this, InputPasswordActivity.class);
				intent.putExtra("Phone", phoneInput.getText().toString());
				startActivityForResult(intent, 0);
			}
		}

		@Override
		protected void onPostExecute(CheckPhoneResult result) {
			handleResult(result);
		}
	}
}
