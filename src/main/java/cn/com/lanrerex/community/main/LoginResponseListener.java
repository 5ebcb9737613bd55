/*
 * Callback for the UUID login request: on success with data, it saves the returned user id to the
 * USER_DB preferences, copies nickname, state and logo URL into UserSession, clears the login flag
 * and reloads the circle list of the first tab.
 */
package cn.com.lanrerex.community.main;

import android.content.SharedPreferences;

import cn.com.lanrerex.community.base.service.BaseRequest;
import cn.com.lanrerex.community.base.service.BaseResponse;
import cn.com.lanrerex.community.base.service.NetListener;
import cn.com.lanrerex.community.util.UserSession;

class LoginResponseListener implements NetListener {
	
	final JdscActivity activity;
	LoginResponseListener(JdscActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onPrepare() {
	}

	@Override
	public void onLoading() {
	}

	@Override
	public void onComplete(String responseString, BaseRequest request,
			BaseResponse response) {
	}

	@Override
	public void onLoadSuccess(BaseResponse response) {

		GetUUIDResponse getUUIDResponse = (GetUUIDResponse) response;
		// A null response or null data leaves the session and preferences untouched.
		if (getUUIDResponse != null && getUUIDResponse.getData()!= null) {
			String userId = getUUIDResponse.getData().getUserId() + "";
			SharedPreferences prefs = UserSession.getPrefs("USER_DB");
			// commit writes synchronously, so the id is stored before the session updates and
			// refresh below.
			prefs.edit().putString("userId", userId).commit();
			
			UserSession.setNickName(getUUIDResponse.getData().getNickName());
			UserSession.setState(getUUIDResponse.getData().getState());
        	UserSession.setLogoUrl(getUUIDResponse.getData().getLogoUrl());
			// The following line casts fragments[0] to CircleFragment, so the first tab must hold
			// one or a ClassCastException is thrown.
			UserSession.setLogin(false);
			((CircleFragment)activity.fragments[0]).refreshCircleList();
		}
	}

	@Override
	public void onCancel() {
	}

	@Override
	public void onFailed(Exception e, BaseResponse response) {
	}

}
