/*
 * Lets the user enter a phone number and an SMS code, then logs in by SMS on a background thread.
 * initViews fills the phone field from the saved "account" preference and attaches the click
 * listeners. The LoginTask inner class calls ApiClient.smsLogin and, on a zero status code, saves
 * the login preferences through saveLoginInfo, sets the current member on app, marks
 * ActiveSessionHolder.initialized, returns RESULT_OK and finishes. The session field holds the SMS
 * code task; onDestroy unregisters its receiver, and saveLoginInfo saves its token.
 */
package cn.com.lanrerex.patient.ui;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import cn.com.lanrerex.kkzx.base.common.ToastUtils;
import cn.com.lanrerex.patient.api.ApiClient;
import cn.com.lanrerex.patient.base.BaseActivity;
import cn.com.lanrerex.patient.common.DeviceUtils;
import cn.com.lanrerex.patient.entity.Accounts;
import cn.com.lanrerex.patient.entity.ConsultantLoginResult;
import cn.com.lanrerex.patient.receiver.SmsCodeReceiver;
import cn.com.lanrerex.patient.task.SmsCodeTask;
import cn.com.lanrerex.patient.util.ActiveSessionHolder;
import cn.com.lanrerex.patient.widget.BackBlockingDialog;

import com.lanrerex.kkol.R;

import java.security.SecureRandom;
import java.util.Random;

public class CheckPhoneAuthCodeActivity extends BaseActivity {

	EditText			phoneEditText, authCodeEditText;
	CheckBox			agreementCheckBox;
	Button				sendAuthCodeButton;
	/**
	 * Receiver field; the code below uses the receiver owned by session instead.
	 */
	SmsCodeReceiver		smsReceiver;
	/**
	 * SMS code task whose token saveLoginInfo saves and whose receiver onDestroy releases; it may
	 * be null.
	 */
	SmsCodeTask			session;
	/**
	 * Caches the code from generateAuthCode, so the activity produces only one value.
	 */
	String				authCode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_check_phone_auth_code);
		initViews();
	}

	private void initViews() {
		this.setHeadTitle("填写手机号码");

		phoneEditText = (EditText) findViewById(R.id.check_phone_et);
		authCodeEditText = (EditText) findViewById(R.id.check_auth_code_et);
		agreementCheckBox = (CheckBox) findViewById(R.id.agreement_read_cb);
		sendAuthCodeButton = (Button) findViewById(R.id.send_auth_code_btn);
		// Both branches set the same text, so the field shows the saved account, or stays empty
		// when no account is stored.
		if (!TextUtils.isEmpty(preferences.getString("account", ""))) {
			phoneEditText.setText(preferences.getString("account", ""));
		} else {
			phoneEditText.setText(preferences.getString("account", ""));
		}

		sendAuthCodeButton.setOnClickListener(new SendAuthCodeClickListener(this));
		this.findViewById(R.id.agreement_read_tv).setOnClickListener(new AgreementLinkClickListener(this));
		this.findViewById(R.id.next_step_btn).setOnClickListener(new CheckPhoneAuthCodeClickListener(this));
	}

	/**
	 * A length of 0 means any non-empty input passes; otherwise the text must match exactly. For
	 * example, a length of 11 with the 7-character text "1380000" returns false. A null or empty
	 * editable always returns false.
	 */
	boolean isInputLengthValid(Editable editable, int length) {
		if (null != editable && !TextUtils.isEmpty(editable.toString()))
			if (0 == length) {
				if (editable.toString().length() > 0) {
					return true;
				}
			} else if (editable.toString().length() == length) {
				return true;
			}
		return false;
	}

	@Override
	protected void onDestroy() {
		// Unregisters the task's receiver before the activity goes away, then drops the reference
		// so it cannot be reused.
		if (null != session) {
			session.unregisterReceiver();
			session = null;
		}
		super.onDestroy();
	}

	/**
	 * Returns the cached code when there is one. Otherwise it builds six characters, each picked
	 * from "0123456789" at a SecureRandom index from 0 to 9 (an index of 4 picks '4'), and caches
	 * the result.
	 */
	public String generateAuthCode() {

		if (!TextUtils.isEmpty(authCode)) {
			return authCode;
		}

		StringBuffer sb = new StringBuffer("0123456789");
		StringBuffer sb1 = new StringBuffer();
		Random random = new SecureRandom();
		for (int i = 0; i < 6; i++) {
			sb1.append(sb.charAt(random.nextInt(10)));
		}
		authCode = sb1.toString();
		return authCode;
	}

	/**
	 * Each preference is written in its own commit: auto-login on, password-style login off, the
	 * account, the generated code, the session token and the code the user typed.
	 */
	private final void saveLoginInfo(String loginAccount) {
		preferences.edit().putBoolean("autologin", true).commit();
		preferences.edit().putBoolean("autoPassLoginStyle", false).commit();
		preferences.edit().putString("account", loginAccount).commit();
		preferences.edit().putString("smshymm", generateAuthCode()).commit();
		// Stores "" both when there is no session and when the session has no token, so the key
		// never holds null.
		preferences.edit().putString("smsxtbh", session == null ? "" : null != session.getToken() ? session.getToken() : "").commit();
		preferences.edit().putString("smsyzm", authCodeEditText.getText().toString()).commit();
	}

	/**
	 * Shows its loading dialog in the constructor, so it must be created on the UI thread before
	 * execute. The cancel listener receives the task, and onPostExecute ignores results once
	 * cancelled is true.
	 */
	final class LoginTask extends AsyncTask<Accounts, Object, ConsultantLoginResult> {

		BackBlockingDialog	loadingDialog;
		boolean				cancelled;

		public LoginTask() {
			loadingDialog = new BackBlockingDialog(activity, R.layout.dialog_httping_1button);
			loadingDialog.show();
			loadingDialog.setTextResById(R.id.simple_dialog_title, R.string.dialog_title_logining);
			loadingDialog.setTextResById(R.id.simple_dialog_context, R.string.dialog_logining);
			loadingDialog.setClickListener(R.id.simple_dialog_btn, new AuthCodeCancelListener(this));
		}

		@Override
		protected ConsultantLoginResult doInBackground(Accounts... accounts) {
			// Only the first Accounts argument is sent to the server.
			return ApiClient.getInstance().smsLogin(accounts[0]);
		}

		@Override
		protected void onPostExecute(ConsultantLoginResult result) {
			if (!cancelled) {
				// Dismisses the dialog only while it is showing and the activity is not finishing,
				// which avoids touching a window that is being torn down.
				if (loadingDialog != null && loadingDialog.isShowing() && !isFinishing()) {
					loadingDialog.cancel();
				}

				// A null result is treated as a network failure; a zero status code means success.
				if (result == null) {
					ToastUtils.showNetworkError(activity);
				} else if (result.status.code == 0) {

					com.umeng.analytics.MobclickAgent.onEvent(activity, "Regist4", DeviceUtils.getImei(activity));

					// When the member differs from the stored "LastHYBH" value, the update
					// timestamp is reset to 0. This method does not write "LastHYBH".
					if (!preferences.getString("LastHYBH", "").equals(result.memberId)) {
						preferences.edit().putLong("LastUpdateTime", 0).commit();
					}
					// Preferences are saved before the member is set and before the activity
					// finishes, so the caller sees both when it gets RESULT_OK.
					saveLoginInfo(result.phone);
					app.setCurrentMember(result);

					ActiveSessionHolder.initialized = true;
					setResult(Activity.RESULT_OK);
					finish();
				} else {
					// Any non-zero status shows the server message through the toast helper.
					ToastUtils.showToastOrDefault(activity, result.status.message);
					"I".equals(result.status.type);
				}
			}
		}

	}

}
