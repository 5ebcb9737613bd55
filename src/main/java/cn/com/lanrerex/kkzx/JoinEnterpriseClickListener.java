/*
 * Starts the join-enterprise request once the code field is non-empty and a user is logged in.
 */
package cn.com.lanrerex.kkzx;

import android.text.TextUtils;
import android.view.View;

import cn.com.lanrerex.kkzx.base.util.ToastUtil;

class JoinEnterpriseClickListener implements View.OnClickListener {
	final JoinToEnterpriseActivity activity;
	
	JoinEnterpriseClickListener(JoinToEnterpriseActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		boolean isIntNum = !TextUtils.isEmpty(activity.codeEdit.getText());
		// Empty input does nothing and shows no message.
		if(isIntNum){
			if(activity.user == null){
				ToastUtil.show(activity.activity, "请登录账号");
				return;
			}
			// A new thread runs the request so the network call stays off the UI thread.
			Thread thread = new Thread(new JoinEnterpriseRequestRunnable(this));		
			thread.start();
		}
	}
}
