/*
 * Sends a sign-in request for the current circle through the activity's signService and hands the
 * reply to a new SignNetListener built from this click listener.
 */
package cn.com.lanrerex.community.quanzi;

import android.view.View;

import cn.com.lanrerex.community.quanzi.service.SignCircleRequest;

class SignClickListener implements View.OnClickListener{

	final QuanZiTieZiActivity activity;
	SignClickListener(QuanZiTieZiActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		SignCircleRequest r = new SignCircleRequest(activity.circleId, 1); 
		activity.signService.setRequest(r);
		activity.signService.request(new SignNetListener(this));
	}

}
