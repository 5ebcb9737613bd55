// Stand-in for the Yuntongxun IM SDK (ECSDK), which no registry serves. The login parameters; validate() asks for a user id, an app key and a token.
package com.yuntongxun.ecsdk;

import java.util.HashMap;
import java.util.Map;

public class ECInitParams {
	public enum LoginAuthType {
		NORMAL_AUTH, PASSWORD_AUTH
	}

	public enum LoginMode {
		AUTO, FORCE_LOGIN
	}

	private final Map<String, Object> initParams = new HashMap<String, Object>();

	public static ECInitParams createParams() {
		return new ECInitParams();
	}

	public Map<String, Object> getInitParams() {
		return initParams;
	}

	public void reset() {
		initParams.clear();
	}

	public boolean validate() {
		return !isEmpty(getUserId()) && !isEmpty(getAppKey()) && !isEmpty(getToken());
	}

	private static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}

	public void setUserid(String userId) {
		initParams.put("userid", userId);
	}

	public String getUserId() {
		return (String) initParams.get("userid");
	}

	public void setAppKey(String appKey) {
		initParams.put("appkey", appKey);
	}

	public String getAppKey() {
		return (String) initParams.get("appkey");
	}

	public void setToken(String token) {
		initParams.put("token", token);
	}

	public String getToken() {
		return (String) initParams.get("token");
	}

	public void setAuthType(LoginAuthType type) {
		initParams.put("authtype", type);
	}

	public LoginAuthType getAuthType() {
		return (LoginAuthType) initParams.get("authtype");
	}

	public void setMode(LoginMode mode) {
		initParams.put("mode", mode);
	}

	public String getPwd() {
		return (String) initParams.get("pwd");
	}

	public String getSig() {
		return (String) initParams.get("sig");
	}

	public String getTimestamp() {
		return (String) initParams.get("timestamp");
	}

	public Object getCallPendingIntent() {
		return initParams.get("callPendingIntent");
	}

	public Object getOnChatReceiveListener() {
		return initParams.get("onChatReceiveListener");
	}

	public Object getOnDeviceConnectListener() {
		return initParams.get("onDeviceConnectListener");
	}
}
