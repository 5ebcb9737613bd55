/*
 * Refreshes the current member from AppFacade and, once a family member is available, makes the
 * device list visible and starts a BindListRequest for its hybh, with the activity's bindCallback
 * receiving the response.
 */
package cn.com.lanrerex.kkzx.devices;

import android.view.View;

import cn.com.lanrerex.kkzx.base.BaseActivity;
import cn.com.lanrerex.kkzx.base.entity.MemberInfo;
import cn.com.lanrerex.kkzx.base.util.AppFacade;
import cn.com.lanrerex.kkzx.devices.request.BindListRequest;

class BindListLoadRunnable implements Runnable {
	
	final DeviceListActivity activity;

	BindListLoadRunnable(DeviceListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		MemberInfo memberInfo = AppFacade.getCurrentMemberInfo();
		// Null member info keeps whatever member was set before, so the request can still go out
		// for it.
		if (memberInfo != null) {
			BaseActivity.setCurrentMember(memberInfo);
		}

		if (BaseActivity.getCurrentFamilyMember() != null) {// 用户信息就绪
			activity.listView.setVisibility(View.VISIBLE);
			activity.bindTask = new BindListRequest(BaseActivity.getCurrentFamilyMember().hybh,
					activity.bindCallback);// 请求绑定列表
			activity.bindTask.execute();
		}
	}
}
