/*
 * Handles the join/leave button. A user with no session token gets the login prompt. Anyone else
 * sends an AddToCircleRequest whose last argument picks join or leave, and JoinCircleListener
 * handles the reply.
 */
package cn.com.lanrerex.community.quanzi;

import android.view.View;
import android.view.View.OnClickListener;

import cn.com.lanrerex.community.quanzi.service.AddToCircleRequest;
import cn.com.lanrerex.community.main.JdscActivity;
import cn.com.lanrerex.community.util.CommonUtils;
import cn.com.lanrerex.community.util.UserSession;

class JoinCircleClickListener implements OnClickListener {

	final QuanZiTieZiActivity activity;

	JoinCircleClickListener(QuanZiTieZiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (CommonUtils.isEmptyString(UserSession.getToken())) {
			JdscActivity.showDialog(activity.activity, "立即登录", "取消", "系统检测到您还未登录,快去登录吧");
		} else {
			AddToCircleRequest request = null;
			// isAdded 1 means the user has already joined, so the request carries 0 to leave; any
			// other value carries 1 to join.
			if (activity.isAdded == 1) {// 该用户已经加入了圈子,目前可以退出
				request = new AddToCircleRequest(activity.circleId,
						Integer.valueOf(UserSession.getUserId()), 0);
			} else {// 未加入加圈
				request = new AddToCircleRequest(activity.circleId,
						Integer.valueOf(UserSession.getUserId()), 1);
			}

			// The request is set on the service first, then sent with a listener that keeps this
			// click listener to reach the activity.
			activity.addService.setRequest(request);
			activity.addService.request(new JoinCircleListener(this));
		}
	}

}
