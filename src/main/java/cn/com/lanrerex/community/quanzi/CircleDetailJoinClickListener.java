/*
 * Sends a request that joins or leaves the circle shown in QuanZiXiangQingActivity, with
 * CircleDetailJoinCallback handling the reply. A user with no login name gets a login prompt and
 * no request is sent.
 */
package cn.com.lanrerex.community.quanzi;

import android.view.View;
import android.view.View.OnClickListener;

import cn.com.lanrerex.community.quanzi.service.AddToCircleRequest;
import cn.com.lanrerex.community.main.JdscActivity;
import cn.com.lanrerex.community.util.CommonUtils;
import cn.com.lanrerex.community.util.UserSession;

class CircleDetailJoinClickListener implements OnClickListener{
	final QuanZiXiangQingActivity activity;
	CircleDetailJoinClickListener(QuanZiXiangQingActivity activity){
		this.activity=activity;
	}

	@Override
	public void onClick(View v) {
		if(CommonUtils.isEmptyString(UserSession.getLoginName()))  {
			
			JdscActivity.showDialog(activity.activity, "立即登录", "取消","系统检测到您还未登录,快去登录吧");
			return;
		}
		AddToCircleRequest request;
		// The third argument flips the current status: status 1 sends 0, and any other status (for
		// example 0) sends 1.
		if(activity.status==1){
			request = new AddToCircleRequest(
					activity.circleId, 
					Integer.valueOf(UserSession.getUserId()),
					0);
		}else{
			request = new AddToCircleRequest(
					activity.circleId, 
					Integer.valueOf(UserSession.getUserId()),
					1);
		}
		// The request is stored on the activity's shared addService before request() is called
		// with the callback.
		activity.addService.setRequest(request);
		activity.addService.request(new CircleDetailJoinCallback(this));
	}

}
