/*
 * Sends the join or leave request for the circle shown in QuanZiTieZiFragment through the
 * fragment's addToCircleService, handing the reply to JoinCircleCallback. Without a login name a
 * login dialog is shown and nothing is sent.
 */
package cn.com.lanrerex.community.quanzi;

import android.view.View;
import android.view.View.OnClickListener;

import cn.com.lanrerex.community.quanzi.service.AddToCircleRequest;
import cn.com.lanrerex.community.main.JdscActivity;
import cn.com.lanrerex.community.util.CommonUtils;
import cn.com.lanrerex.community.util.UserSession;

class JoinCircleClickListener2 implements OnClickListener{
	final QuanZiTieZiFragment circleFragment;
	JoinCircleClickListener2(QuanZiTieZiFragment fragment){
		this.circleFragment=fragment;
	}

	@Override
	public void onClick(View v) {
		if(CommonUtils.isEmptyString(UserSession.getLoginName()))  {
			
			JdscActivity.showDialog(circleFragment.activity, "立即登录", "取消","系统检测到您还未登录,快去登录吧");
			return;
		}
		AddToCircleRequest request;
		// The flag inverts isAdd: isAdd 1 sends 0, and any other value sends 1.
		if(circleFragment.isAdd==1){
			request = new AddToCircleRequest(
						circleFragment.circleId, 
						UserSession.getUserIdInt(),
						0);
		}else{
			request = new AddToCircleRequest(
						circleFragment.circleId, 
						UserSession.getUserIdInt(),
						1);
		}
		// The request is stored on the service before request() is called with the callback.
		this.circleFragment.addToCircleService.setRequest(request);
		this.circleFragment.addToCircleService.request(new JoinCircleCallback(this));
	}

}
