/*
 * Logs in through a third-party account in the background. The constructor keeps the login type,
 * token, open id, gender, nickname and image. requestLogin packs them into JSON with
 * buildLoginParams and calls otherLogin. onLoginResult maps the reply to a RESULT_ code, stores
 * the patient info in the application on success and reports to the listener.
 */
package cn.com.lanrerex.patient.task;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import cn.com.lanrerex.patient.api.ApiClient;
import cn.com.lanrerex.patient.common.PatientApplication;
import cn.com.lanrerex.patient.common.SimpleCallback;
import cn.com.lanrerex.patient.common.ToastUtil;
import cn.com.lanrerex.patient.entity.OtherLoginRenStatus;

import org.json.JSONObject;

public class LoginTask extends AsyncTask<String, Integer, OtherLoginRenStatus> {
	public static final int RESULT_SUCCESS = 0;
	public static final int RESULT_NO_RESPONSE = 1;
	public static final int RESULT_FAILURE = 2;
	public static final int RESULT_UNKNOWN = -1;

	private PatientApplication application;
	private String loginType;
	private String accessToken;
	private String openId;
	private String gender;
	private String nickName;
	private String imgSrc;

	private boolean showToast;
	private Context context; // 上下文
	private SimpleCallback listener; // 监听器

	public LoginTask(Context context, SimpleCallback listener, String loginType, String accessToken, String openId,
			String gender, String nickName, String imgSrc, boolean showToast) {
		// context must be an Activity, or the cast throws.
		this.application = (PatientApplication) ((Activity) context).getApplication();
		this.context = context;
		this.listener = listener;
		this.loginType = loginType;
		this.accessToken = accessToken;
		this.openId = openId;
		this.gender = gender;
		this.nickName = nickName;
		this.imgSrc = imgSrc;
		this.showToast = showToast;
	}

	/** 开启后台线程获取数据 */
	@Override
	protected OtherLoginRenStatus doInBackground(String... params) {
		return requestLogin(params);
	}

	/** 完成 */
	@Override
	protected void onPostExecute(OtherLoginRenStatus loginResult) {
		onLoginResult(loginResult);
	}

	protected OtherLoginRenStatus requestLogin(String... params) {
		
		String loginParams = buildLoginParams(loginType, accessToken, openId, gender, nickName, imgSrc);
		
		return ApiClient.getInstance().otherLogin(loginParams);

	}

	protected void onLoginResult(OtherLoginRenStatus loginResult) {
		super.onPostExecute(loginResult);

		int resultCode;
		if (loginResult == null) {
			ToastUtil.showNetworkError(context);
			resultCode = RESULT_NO_RESPONSE;
		} else if (loginResult.returnSuccess.equals("true")) {
			if (showToast)
				ToastUtil.showToast(context, loginResult.patientInfo.name + ",登录成功!");
			application.setCurrentMember(loginResult.patientInfo);
			resultCode = RESULT_SUCCESS;
		} else {
			ToastUtil.showNetworkError(context);
			resultCode = RESULT_FAILURE;
		}
		// onDone always precedes onCode; RESULT_UNKNOWN is not produced here.
		if (listener != null) {
			listener.onDone();
			listener.onCode(resultCode); // 统一回调
		}

	}

	/**
	 * Builds the JSON body with the server's field names. org.json drops a key whose value is
	 * null, so a missing argument is simply absent from the text. If building throws, null is
	 * returned and passed on to otherLogin.
	 */
	public static String buildLoginParams(String loginType, String accessToken, String openId, String gender,
			String nickName, String imgSrc) {
		String loginJson = null;
		JSONObject params = new JSONObject();
		try {
			params.put("DLType", loginType);
			params.put("access_token", accessToken);
			params.put("OpenId", openId);
			params.put("nSex", gender);
			params.put("NickName", nickName);
			params.put("ImgSrc", imgSrc);
			loginJson = params.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return loginJson;
	}
}
