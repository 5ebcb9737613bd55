/*
 * Binds a phone number to a third-party login, sending the OpenId and DLType extras, the typed
 * phone and an SMS code to the server. Requesting a code runs SendCodeTask, whose success stores
 * result.data in authToken and starts a countdown posted on handler. Confirming checks the input
 * and runs BindLoginTask, which sends authToken as the "XTBH" field. A "true" bind result stores
 * the patient in UserSession, sets the session flag and finishes with RESULT_OK.
 */
package cn.com.lanrerex.patient.ui;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.lanrerex.patient.api.ApiClient;
import cn.com.lanrerex.patient.base.BaseActivity;
import cn.com.lanrerex.patient.common.DeviceUtils;
import cn.com.lanrerex.patient.common.ToastUtil;
import cn.com.lanrerex.patient.entity.ApiResult;
import cn.com.lanrerex.patient.entity.BindPhoneReturnStatus;
import cn.com.lanrerex.patient.entity.PatientInfo;
import cn.com.lanrerex.patient.util.ActiveSessionHolder;
import cn.com.lanrerex.patient.widget.BackBlockingDialog;

import com.lanrerex.kkol.R;

import org.json.JSONObject;

public class OtherLoginBindPhoneActivity extends BaseActivity {

	private Context context;
	private EditText phoneEdit;
	private EditText authEdit;
	TextView authButton;

	// 以下两个字段保存本次登录的状态，以便在请求进行完成后发送登录请求；
	private String loginType;
	private String openId;

	/**
	 * Filled only by a successful code request; until then it is null and buildLoginParams drops
	 * the XTBH key.
	 */
	private String authToken;
	private String phone;

	Handler handler;// 用于验证码按钮倒计时

	int countdownSeconds = 60;// 倒计时60秒
	Runnable countdownTask = new CountdownTask(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.layout_user_other_login);
		setHeadTitle(R.string.binging_number);
		context = this;
		// Created on the main thread without a looper argument, so it posts countdown steps to the
		// main looper.
		handler = new Handler();
		phoneEdit = (EditText) findViewById(R.id.phone);
		authEdit = (EditText) findViewById(R.id.editAuth);
		authButton = (TextView) findViewById(R.id.getAuth);

		// The starting intent must carry extras, since getExtras() is read without a null check.
		openId = getIntent().getExtras().getString("OpenId");
		loginType = getIntent().getExtras().getString("DLType");
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.getAuth:
				new SendCodeTask().execute("1");
				break;
			case R.id.sureBtn:
				
				String phoneNumber = phoneEdit.getText().toString();
				// Checks run in order: phone length exactly 11, then a non-empty code, then a code
				// of at least 3 characters; the first failure shows a toast and no request is
				// sent.
				if (phoneNumber.length() != 11) {
					ToastUtil.showLongToast(this, "手机号必须为 11 位数字!");
					return;
				}

				String authCode = authEdit.getText().toString();
				if ("".equals(authCode)) {
					ToastUtil.showLongToast(this, "请输入验证码后提交");
					return;
				}

				if (authCode.length() < 3) {
					ToastUtil.showLongToast(this, "验证码至少有3位");
					return;
				}

				new BindLoginTask().execute();
				// 将用户登陆状态发送给服务器端；
				break;
			default:
				break;
		}

	}

	// 倒计时期间验证码按钮不可点击
	public void startCountdown() {
		// The button is disabled before the task is posted to run at once on the main handler.
		authButton.setClickable(false);
		handler.post(countdownTask);
	}

	/**
	 * Builds the bind request as a JSON string with the five keys below; a null value makes
	 * org.json leave that key out, and the result is null only if a put throws.
	 */
	public static String buildLoginParams(String loginType, String openId, String phone, String authCode, String uniqueKey) {

		String params = null;

		JSONObject object = new JSONObject();
		try {
			object.put("DLType", loginType);
			object.put("OpenId", openId);
			object.put("HYSJHM", phone);// 手机号
			object.put("YZM", authCode);// authCode用户输入的验证码
			object.put("XTBH", uniqueKey);
			params = object.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return params;
	}

	private class BindLoginTask extends AsyncTask<String, Void, BindPhoneReturnStatus> {

		private BackBlockingDialog progressDialog;

		@Override
		protected BindPhoneReturnStatus doInBackground(String... params) {
			return requestLogin(params);
		}

		@Override
		protected void onPostExecute(BindPhoneReturnStatus result) {
			handleResult(result);
		}

		public BindLoginTask() {
			progressDialog = new BackBlockingDialog(activity, R.style.FullScreenDialog, R.layout.dialog_httping);
			progressDialog.show();

			ToastUtil.showToast(activity, "正在登录...");
		}

		protected BindPhoneReturnStatus requestLogin(String... params) {
			// Phone and code are read from the fields when the task runs, and authToken comes from
			// the last successful code request.
			String param = buildLoginParams(loginType, openId, phoneEdit.getText().toString(), authEdit.getText().toString(), authToken);

			return ApiClient.getInstance().bindThirdPartyLogin(param);
		}

		protected void handleResult(BindPhoneReturnStatus result) {
			super.onPostExecute(result);
			// The progress dialog is cancelled only while the activity is still alive.
			if (!activity.isFinishing()) {
				progressDialog.cancel();
			}

			if (result == null) {
				ToastUtil.showNetworkError(context);
				return;
			}

			// returnSuccess is compared as the string "true", so it must be non-null.
			if (result.returnSuccess.equals("true")) {
				com.umeng.analytics.MobclickAgent.onEvent(activity, "Regist4", DeviceUtils.getImei(activity));

				// 记录上次登录用户
				String lastLoginUserId = preferences.getString("LastHYBH", "");
				// A different member than the last logged-in one resets the stored LastUpdateTime
				// to 0.
				if (!lastLoginUserId.equals(result.memberInfo.memberId)) {
					preferences.edit().putLong("LastUpdateTime", 0).commit();
				}

				// 保存用户信息
				UserSession.setPatientInfo(PatientInfo.from(result.memberInfo));
				ActiveSessionHolder.initialized = true;
				
				setResult(RESULT_OK);
				finish();
			} else {
				ToastUtil.showMessageOrDefault(OtherLoginBindPhoneActivity.this, result.returnMsg);
			}
		}
	}

	private class SendCodeTask extends AsyncTask<String, Void, ApiResult> {
		private BackBlockingDialog progressDialog;

		@Override
		protected ApiResult doInBackground(String... params) {
			return requestCode(params);
		}

		@Override
		protected void onPostExecute(ApiResult result) {
			handleResult(result);
		}

		public SendCodeTask() {
			progressDialog = new BackBlockingDialog(activity, R.style.FullScreenDialog, R.layout.dialog_httping);
			progressDialog.show();

			// The code button stays disabled while the request runs.
			authButton.setClickable(false);
			ToastUtil.showToast(activity, "正在发送验证码...");
		}

		protected ApiResult requestCode(String... params) {
			String smsType = params[0];
			String userId = "";
			String userName = phoneEdit.getText().toString();// 传入的是用户手机号
			String memo = "";
			return ApiClient.getInstance().sendSmsCode(smsType, userId, userName, memo);
		}

		protected void handleResult(ApiResult result) {

			if (!activity.isFinishing()) {// 仍然在进行中
				progressDialog.cancel();
			}
			// Re-enabled whatever the outcome; on success startCountdown disables it again
			// straight away.
			authButton.setClickable(true);

			if (result == null) {
				ToastUtil.showNetworkError(activity);
				return;
			}

			if (result.code == 0) {
				ToastUtil.showLongToast(activity, "验证码发送成功,请留意短信!");
				// This value is sent back as the XTBH field in the bind request.
				authToken = result.data;

				// 发送成功则立即启动倒计时
				startCountdown();
			} else {
				ToastUtil.showMessageOrDefault(activity, result.message);
			}
		}
	}

}
