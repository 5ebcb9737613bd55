/*
 * Click handler for sign-in that sends a SignCircleRequest for the session user through the
 * fragment's shared signCircleService, with a new SignResponseListener showing the server's reply.
 */
package cn.com.lanrerex.community.user;

import android.view.View;
import android.view.View.OnClickListener;

import cn.com.lanrerex.community.quanzi.service.SignCircleRequest;
import cn.com.lanrerex.community.util.UserSession;

/**
 * 
 * <p>
 * Title: SignClickListener
 * </p>
 * <p>
 * @Description: 签到点击监听
 * </p>
 */
class SignClickListener implements OnClickListener {

	final UserCenterFragment fragment;

	SignClickListener(final UserCenterFragment current) {
		this.fragment = current;
	}

	@Override
	public void onClick(View v) {
		SignCircleRequest request = new SignCircleRequest(Integer.valueOf(UserSession.getUserId()), 1);
		// The request is set on the service before request() is called, the same two-step pattern
		// loadUserCenter uses; each click replaces the previous request.
		fragment.signCircleService.setRequest(request);
		fragment.signCircleService.request(new SignResponseListener(SignClickListener.this));
	}

}
