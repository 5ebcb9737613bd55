/*
 * Sends a SignCircleRequest for the fragment's circle and the session's user id through the
 * fragment's signCircleService, with SignCircleCallback handling the reply.
 */
package cn.com.lanrerex.community.quanzi;

import android.view.View;
import android.view.View.OnClickListener;

import cn.com.lanrerex.community.quanzi.service.SignCircleRequest;
import cn.com.lanrerex.community.util.UserSession;

class SignCircleClickListener implements OnClickListener{
	final QuanZiTieZiFragment circleFragment;
	SignCircleClickListener(QuanZiTieZiFragment fragment){
		circleFragment =fragment;
	}
	
	@Override
	public void onClick(View v) {
		// circleId is read at click time, so the request targets the circle the fragment holds at
		// that moment.
		SignCircleRequest request = new SignCircleRequest(circleFragment.circleId, UserSession.getUserIdInt());
		circleFragment.signCircleService.setRequest(request);
		circleFragment.signCircleService.request(new SignCircleCallback(this));
	}

}
