/*
 * Runs the login screen, which offers three ways in: password login, SMS-code login, and
 * third-party login through QQ, WeChat and Weibo. Taps arrive in onClick. From there the code
 * either checks the phone field and starts LoginTask with an Accounts built for the current mode,
 * starts an SmsCodeTask, or hands off to the share service, whose listeners lead to
 * ThirdPartyLoginTask. A successful login writes session keys to preferences, passes the result to
 * app.saveLoginResult, sets RESULT_OK and finishes. switchLoginMode flips isPasswordLogin, and
 * LoginTask reads that flag when it runs to choose the API call. RESULT_OK from the
 * forgot-password, register, check and bind screens is passed on to this screen's caller.
 */
package cn.com.lanrerex.kkzx;

import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.lanrerex.patient.api.ApiClient;
import cn.com.lanrerex.patient.base.ShareActivity2;
import cn.com.lanrerex.patient.common.Base77Codec;
import cn.com.lanrerex.patient.common.DeviceUtils;
import cn.com.lanrerex.patient.common.ToastUtil;
import cn.com.lanrerex.patient.entity.Accounts;
import cn.com.lanrerex.patient.entity.ConsultantLoginResult;
import cn.com.lanrerex.patient.entity.OtherLoginRenStatus;
import cn.com.lanrerex.patient.receiver.SmsCodeReceiver;
import cn.com.lanrerex.patient.task.SmsCodeTask;
import cn.com.lanrerex.patient.ui.CheckPhoneAuthCodeActivity;
import cn.com.lanrerex.patient.ui.OtherLoginBindPhoneActivity;
import cn.com.lanrerex.patient.util.ActiveSessionHolder;
import cn.com.lanrerex.patient.widget.BackBlockingDialog;

import com.lanrerex.kkol.R;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.security.SecureRandom;
import java.util.Random;

import org.json.JSONObject;

public class UserLoginActivity extends ShareActivity2 {

	/**
	 * Static, so ThirdPartyLoginTask's constructor can set it and later steps can read it:
	 * doInBackground, the bind-screen intent and saveThirdPartyLoginState.
	 */
	static String openId;

	/**
	 * False only when the caller passes isShowBack=false. In that case the back image is hidden
	 * and Back sends the task to the background instead of closing this screen.
	 */
	private boolean showBack;

	private EditText phoneEdit;
	private EditText passwordEdit;
	private TextView forgotPasswordView;

	private Button sendCodeButton;

	private SmsCodeReceiver smsReceiver;
	SmsCodeTask smsCodeTask;

	private String phoneNumber;
	private String passwordOrCode;
	/**
	 * Filled lazily by getRandomCode and then kept. This way the code sent with an SMS login and
	 * the code saved as smshymm are the same string.
	 */
	String randomCode;

	TextView userPasswordLoginTv;
	private TextView dynamicPasswordLoginTv;

	/**
	 * Read when LoginTask.login and saveLoginState run, not captured when the task is created.
	 */
	private boolean isPasswordLogin = true;

	/**
	 * Set before a third-party flow starts. It is later sent as DLType to the bind screen and
	 * saved under DLType.
	 */
	String loginType;//1微信2微博0qq

	UserLoginActivity loginActivity;

	/**
	 * Both stay 0 until the first pre-draw callback sets them to -1 and 10. switchLoginMode
	 * reapplies them to whichever tab is highlighted.
	 */
	int paddingTop;
	int paddingBottom;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_user_login);

		loginActivity = this;

		showBack = getIntent().getBooleanExtra("isShowBack", true);

		if (!showBack)
			findViewById(R.id.ImageView1).setVisibility(View.GONE);
		phoneEdit = (EditText) findViewById(R.id.editText1);
		passwordEdit = (EditText) findViewById(R.id.editText2);

		dynamicPasswordLoginTv = (TextView) findViewById(R.id.dynamic_password_login_tv);
		userPasswordLoginTv = (TextView) findViewById(R.id.user_password_login_tv);

		forgotPasswordView = (TextView) findViewById(R.id.textView1);
		sendCodeButton = (Button) findViewById(R.id.send_code_btn);


		// Prefills the saved account and the password that saveLoginState stored through
		// Base77Codec.encode.
		fillAccount(preferences.getString("account", ""));
		passwordEdit.setText(Base77Codec.decode(preferences.getString(
				"pass", "")));

		forgotPasswordView.setText(Html.fromHtml("<u>忘记密码</u>"));

		((TextView)findViewById(R.id.textView2)).setText(Html.fromHtml("<u>注册</u>"));
		// The listener removes itself on the first pre-draw, so the padding is applied once, just
		// before the first frame.
		userPasswordLoginTv.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
			@Override
			public boolean onPreDraw() {
				userPasswordLoginTv.getViewTreeObserver().removeOnPreDrawListener(this);
				paddingTop   =  -1;
				paddingBottom = 10;
				userPasswordLoginTv.setPadding(0, paddingTop, 0, paddingBottom);
				return true;
			}
		});
	}

	@Override
	public void onBackPressed() {
		if (showBack)
			super.onBackPressed();
		else
			moveTaskToBack(true);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.textView1:
				startActivityForResult(new Intent(activity, UserPhoneActivity.class),
						requestPhone);
				break;
			case R.id.textView2:
				startActivityForResult(new Intent(this, UserRegisterActivity.class),
						requestRegister);
				break;
			case R.id.textView3:
				startActivityForResult(new Intent(this,
								CheckPhoneAuthCodeActivity.class),
						requestCheck);
				break;
			case R.id.ImageView1:
				finish();
				break;
			case R.id.textView4:
				// 登陆
				phoneNumber = phoneEdit.getText().toString();

				// Only the length is checked here, so any 11-character input goes on to the next
				// step.
				if (phoneNumber.length() != 11) {
					ToastUtil.showLongToast(this, "手机号必须为 11 位数字!");
					return;
				}

				// Password mode accepts 6 to 16 characters inclusive. For example, 5 is rejected
				// and 16 passes.
				if (isPasswordLogin) {
					passwordOrCode = passwordEdit.getText().toString();
					if (passwordOrCode.length() < 6) {
						ToastUtil.showLongToast(this, "密码长度不能小于6!");
						return;
					} else if (passwordOrCode.length() > 16) {
						ToastUtil.showLongToast(this, "密码长度不能大于16!");
						return;
					}
					new LoginTask().execute(new Accounts[]{new Accounts("",
							passwordOrCode, phoneNumber, "", "")});
				} else {
					// SMS mode needs an SmsCodeTask that reports its code as sent, and then a code
					// of at least 3 characters.
					if (smsCodeTask == null || !smsCodeTask.isCodeSent()) {
						ToastUtil.showToast(this, "请先发送验证码");
						return;
					}

					passwordOrCode = passwordEdit.getText().toString();
					if ("".equals(passwordOrCode)) {
						ToastUtil.showLongToast(this, "请输入验证码后提交");
						return;
					} else if (passwordOrCode.length() < 3) {
						ToastUtil.showLongToast(this, "验证码至少有3位");
						return;
					}

					// Passes the cached random code, the phone, the SMS token (empty if the task
					// has none) and the entered code. saveLoginState writes the same values
					// afterwards.
					new LoginTask().execute(new Accounts[]{new Accounts(
							getRandomCode(),
							phoneNumber,

							smsCodeTask != null && smsCodeTask.getToken() != null ? smsCodeTask
									.getToken() : "", passwordOrCode,
							getApplicationContext()
					)});

				}
				break;

			case R.id.user_password_login_tv:
				switchLoginMode(true);
				break;

			case R.id.dynamic_password_login_tv:
				switchLoginMode(false);
				break;

			case R.id.send_code_btn:
				if (TextUtils.isEmpty(phoneEdit.getText().toString())
						|| phoneEdit.getText().toString().length() != 11) {
					ToastUtil.showToast(UserLoginActivity.this, "请填写正确的手机号码");
					return;
				}

				// Each tap creates a new SmsCodeTask. The field keeps only the latest one, which
				// the login branch asks for isCodeSent and the token.
				smsCodeTask = new SmsCodeTask(smsReceiver, passwordEdit, activity,
						sendCodeButton, phoneEdit.getText().toString());
				smsCodeTask.execute("10");
				break;

			case R.id.weixinImg:
				// Each platform image is made unclickable before its flow starts.
				// ThirdPartyLoginTask.onPostExecute makes all three clickable again.
				findViewById(R.id.weixinImg).setClickable(false);
				loginType="1";
				loginWithPlatform(SHARE_MEDIA.WEIXIN, "1");
				break;

			case R.id.qqImg:
				findViewById(R.id.qqImg).setClickable(false);
				loginType="0";
				// QQ goes through shareService.login with QqLoginListener. WeChat and Weibo use
				// doOauthVerify in loginWithPlatform instead.
				shareService.login(
						loginActivity,
						SHARE_MEDIA.QQ,
						new QqLoginListener(this));
				break;

			case R.id.weiboImg:
				findViewById(R.id.weiboImg).setClickable(false);
				loginType="2";
				loginWithPlatform(SHARE_MEDIA.SINA, "2");
				break;

			default:
				break;

		}
	}

	/**
	 * Draws 6 indexes in 0..9 from SecureRandom and appends those digits, giving a string such as
	 * "045173". Leading zeros survive because the result is a string. After the first call the
	 * same value is returned for the life of this instance.
	 */
	public String getRandomCode() {
		if (TextUtils.isEmpty(randomCode)) {
			StringBuffer buffer = new StringBuffer("0123456789");
			StringBuffer sb = new StringBuffer();
			Random r = new SecureRandom();
			int range = buffer.length();
			for (int i = 0; i < 6; i++) {
				sb.append(buffer.charAt(r.nextInt(range)));
			}
			randomCode = sb.toString();
			return randomCode;
		} else {
			return randomCode;
		}
	}

	/**
	 * Request codes that onActivityResult uses to tell the child screens apart. A RESULT_OK from
	 * any of them closes this screen.
	 */
	private final int requestPhone = 100;
	private final int requestCheck = 200;
	private final int requestRegister = 300;
	private final int requestBind = 400;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == requestPhone && resultCode == RESULT_OK) {
			setResult(resultCode, data);
			/** 找回密码 -> 登录 */
			finish();
		} else if (requestCode == requestCheck && resultCode == RESULT_OK) {
			// The check screen's result is forwarded with result code 1 rather than RESULT_OK.
			setResult(1, data);
			/** 登录 -> 验证手机验证码 */
			finish();
		} else if (requestCode == requestRegister && resultCode == RESULT_OK) {
			setResult(resultCode, data);
			/** 注册 -> 登录 */
			finish();
		} else if (requestCode == requestBind && resultCode == RESULT_OK) {
			setResult(resultCode, data);
			/** 第三方登录 验证绑定手机号  */
			finish();
		}
	}

	/**
	 * loginActivity is this same instance. The platform and its code string are handed to
	 * UmAuthListener.
	 */
	void loginWithPlatform(final SHARE_MEDIA platform, final String loginType2) {
		shareService.doOauthVerify(loginActivity, platform,
				new UmAuthListener(this, loginType2, platform));
	}

	/**
	 * Builds the JSON request body for a third-party login; null if it cannot be built.
	 */
	public static String buildLoginParams(String DLType,
										  String access_token, String OpenId, String nSex, String NickName,
										  String ImgSrc) {
		// org.json's put removes a key whose value is null, so null arguments are left out of the
		// body instead of being written as JSON null.
		JSONObject jo = new JSONObject();
		try {
			jo.put("DLType", DLType);
			jo.put("access_token", access_token);
			jo.put("OpenId", OpenId);
			jo.put("nSex", nSex);
			jo.put("NickName", NickName);
			jo.put("ImgSrc", ImgSrc);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return jo.toString();
	}

	/**
	 * Posts the platform token and open id to thirdPartyLogin off the UI thread. An empty
	 * patientId in the reply sends the user to the phone-binding screen instead of finishing the
	 * login.
	 */
	class ThirdPartyLoginTask extends AsyncTask<String, Integer, OtherLoginRenStatus> {

		String dlType;
		String sex, nickName, imgSrc;

		/**
		 * Token and open id go into the static fields, not instance fields. doInBackground and
		 * saveThirdPartyLoginState read them from there.
		 */
		public ThirdPartyLoginTask(String DLType, String access_token,
								   String OpenId, String sex, String NickName, String ImgSrc) {
			this.dlType = DLType;
			UserLoginActivity.accessToken = access_token;
			UserLoginActivity.openId = OpenId;
			this.sex = sex;
			this.nickName = NickName;
			this.imgSrc = ImgSrc;
		}

		@Override
		protected OtherLoginRenStatus doInBackground(String... params) {
			String request = UserLoginActivity.buildLoginParams(dlType,
					accessToken, openId, sex, nickName, imgSrc);
			return ApiClient.getInstance().thirdPartyLogin(request);
		}

		@Override
		protected void onPostExecute(OtherLoginRenStatus res) {
			super.onPostExecute(res);

			findViewById(R.id.qqImg).setClickable(true);
			findViewById(R.id.weixinImg).setClickable(true);
			findViewById(R.id.weiboImg).setClickable(true);

			if (!activity.isFinishing())
				loadingDialog.cancel();

			if (res != null) {

				// "false" shows the network-error toast. A returnSuccess other than "true" or
				// "false" reaches neither branch and shows nothing.
				if(res.returnSuccess.equals("false")){
					ToastUtil.showNetworkError(loginActivity);
					return;
				}

				if(res.returnSuccess.equals("true")){

					if(TextUtils.isEmpty(res.patientId)){
						Intent intent=new Intent(loginActivity, OtherLoginBindPhoneActivity.class);
						intent.putExtra("OpenId",openId);
						intent.putExtra("DLType",loginType);
						UserLoginActivity.this.startActivityForResult(intent, requestBind);

					}else{
						ToastUtil.showMessageOrDefault(loginActivity,"登录成功");
						// 注册用户量：登录
						MobclickAgent.onEvent(activity, "Regist4", DeviceUtils.getImei(activity));
						// When the patient differs from the one stored under LastHYBH,
						// LastUpdateTime is reset to 0.
						if (!preferences.getString("LastHYBH", "")
								.equals(res.patientId)) {
							preferences
									.edit()
									.putLong("LastUpdateTime", 0)
									.commit();
						}
						saveThirdPartyLoginState();
						app.saveLoginResult(res.patientInfo);
						ActiveSessionHolder.initialized = true;
						setResult(RESULT_OK);
						finish();
					}
				}

			} else {
				ToastUtil.showNetworkError(loginActivity);
			}

		}

		/**
		 * Every key is committed through its own edit, so this makes four synchronous writes.
		 */
		private final void saveThirdPartyLoginState() {

			preferences.edit().putBoolean("autologin", true).commit();
			preferences.edit().putString("DLType", loginType).commit();
			preferences.edit().putString("openid", openId).commit();
			preferences.edit().putString("Access_token", accessToken)
					.commit();
		}

	}

	/**
	 * Shared like openId. It is set in ThirdPartyLoginTask's constructor and saved as
	 * Access_token.
	 */
	static String accessToken;

	/**
	 * true selects password mode and false selects SMS mode. Both branches clear the input, refill
	 * the account, and move the colour, underline and padding to the chosen tab.
	 */
	final void switchLoginMode(boolean accountLogin) {
		isPasswordLogin = accountLogin;

		if (isPasswordLogin) {
			fillAccount(preferences.getString("account", ""));
			userPasswordLoginTv.setTextColor(Color.parseColor("#249DD8"));
			userPasswordLoginTv.setBackgroundResource(R.drawable.back_blue_underline);
			userPasswordLoginTv.setPadding(0, paddingTop, 0, paddingBottom);

			dynamicPasswordLoginTv.setTextColor(Color.parseColor("#333333"));
			dynamicPasswordLoginTv.setBackgroundDrawable(null);

			passwordEdit.setHint("请输入密码");
			passwordEdit.setText("");
			// Password mode masks the input. SMS mode switches to a numeric keyboard and shows the
			// send-code button in place of the forgot-password link.
			passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
			sendCodeButton.setVisibility(View.GONE);
			forgotPasswordView.setVisibility(View.VISIBLE);

		} else {
			fillAccount(preferences.getString("account", ""));
			dynamicPasswordLoginTv.setTextColor(Color.parseColor("#249DD8"));
			dynamicPasswordLoginTv.setBackgroundResource(R.drawable.back_blue_underline);
			dynamicPasswordLoginTv.setPadding(0, paddingTop, 0, paddingBottom);
			userPasswordLoginTv.setTextColor(Color.parseColor("#333333"));
			userPasswordLoginTv.setBackgroundDrawable(null);

			passwordEdit.setHint("请输入短信验证码");
			passwordEdit.setText("");
			passwordEdit.setInputType(InputType.TYPE_CLASS_NUMBER);

			sendCodeButton.setVisibility(View.VISIBLE);
			forgotPasswordView.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onDestroy() {
		// Lets the latest SmsCodeTask unregister its receiver before the activity is torn down.
		if (smsCodeTask != null) {
			smsCodeTask.unregisterReceiver();
			smsCodeTask = null;
		}
		super.onDestroy();
	}

	/**
	 * An empty saved account leaves whatever is already in the phone field.
	 */
	private void fillAccount(String account) {
		if (!TextUtils.isEmpty(account))
			phoneEdit.setText(account);
	}

	BackBlockingDialog loadingDialog;

	/**
	 * Shows its dialog from the constructor, so it has to be created on the UI thread. The dialog
	 * button gets a CancelDialogClickListener bound to this task.
	 */
	final class LoginTask extends AsyncTask<Accounts, Integer, ConsultantLoginResult> {
		BackBlockingDialog progressDialog = new BackBlockingDialog(activity,
				R.layout.dialog_httping_1button);


		/**
		 * When true, handleLoginResult ignores the result completely, including the dialog.
		 */
		boolean cancelled;

		public LoginTask() {
			progressDialog.show();
			progressDialog.setTextResById(R.id.simple_dialog_title,
					R.string.dialog_title_logining);
			progressDialog.setTextResById(R.id.simple_dialog_context,
					R.string.dialog_logining);
			progressDialog.setClickListener(R.id.simple_dialog_btn,
					new CancelDialogClickListener(
							UserLoginActivity.LoginTask.this));
		}

		@Override
		protected ConsultantLoginResult doInBackground(Accounts... params) {
			return login(params);
		}

		protected ConsultantLoginResult login(Accounts... accounts) {
			// Uses only accounts[0]. onClick always passes exactly one Accounts.
			return isPasswordLogin ? ApiClient.getInstance().passwordLogin(accounts[0])
					: ApiClient.getInstance().smsLogin(accounts[0]);
		}

		@Override
		protected void onPostExecute(ConsultantLoginResult result) {
			handleLoginResult(result);
		}

		protected void handleLoginResult(ConsultantLoginResult result) {

			if (!cancelled) {

				// The dialog is cancelled only while it is showing and the activity is not
				// finishing.
				if (progressDialog != null && progressDialog.isShowing()
						&& !isFinishing()) {
					progressDialog.cancel();
				}

				// A null result means a network failure, status.code 0 means success, and any
				// other code shows the server's message.
				if (result == null) {
					ToastUtil.showNetworkError(activity);
				} else if (result.status.code == 0) {
					// 注册用户量：登录

					MobclickAgent.onEvent(activity, "Regist4", DeviceUtils
							.getImei(activity));
					/*
					 * 由于可以使用不同的帐号登陆，故此比较，将仅在与原有用户不同时间才会更新本地缓存
					 */
					if (!preferences.getString("LastHYBH", "")
							.equals(result.memberId)) {
						preferences
								.edit()
								.putLong("LastUpdateTime", 0)
								.commit();
					}
					saveLoginState();

					app.saveLoginResult(result);

					ActiveSessionHolder.initialized = true;
					setResult(RESULT_OK);
					finish();
				} else {
					ToastUtil.showMessageOrDefault(activity,
							result.status.message);
					"I".equals(result.status.flag);
				}

			}
		}

		/**
		 * Both modes set autologin and save the phone as account. Password mode stores the encoded
		 * password. SMS mode stores the random code, the token and the entered code under the sms
		 * keys, and autoPassLoginStyle records which set was written.
		 */
		private final void saveLoginState() {

			preferences.edit().putBoolean("autologin", true).commit();

			if (isPasswordLogin) {
				preferences.edit().putBoolean("autoPassLoginStyle", true)
						.commit();
				preferences
						.edit()
						.putString("account", phoneNumber)
						.commit();
				preferences.edit()
						.putString("pass", Base77Codec.encode(passwordOrCode))
						.commit();
			} else {
				preferences.edit().putBoolean("autoPassLoginStyle", false)
						.commit();
				preferences
						.edit()
						.putString("account", phoneNumber)
						.commit();
				preferences.edit()
						.putString("smshymm", getRandomCode())
						.commit();
				preferences
						.edit()
						.putString(
								"smsxtbh",
								smsCodeTask != null
										&& smsCodeTask.getToken() != null ? smsCodeTask
										.getToken() : "").commit();
				preferences.edit()
						.putString("smsyzm", passwordOrCode)
						.commit();
			}

		}
	}
}
