/*
 * Prepares TestActivity's data. It refreshes the current member and stops with a not-logged-in
 * toast when there is neither member info nor a target member. It then starts the download for the
 * activity's type and requests the bind list for the current family member's hybh through
 * bindListCallback.
 */
package cn.com.lanrerex.kkzx.devices;

import cn.com.lanrerex.kkzx.base.BaseActivity;
import cn.com.lanrerex.kkzx.base.entity.MemberInfo;
import cn.com.lanrerex.kkzx.base.util.AppFacade;
import cn.com.lanrerex.kkzx.base.util.ToastUtil;
import cn.com.lanrerex.kkzx.devices.request.BindListRequest;

class DataLoadRunnable implements Runnable {

	final TestActivity activity;

	DataLoadRunnable(TestActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			MemberInfo memberInfo = AppFacade.getCurrentMemberInfo();
			if (memberInfo != null) {
				BaseActivity.setCurrentMember(memberInfo);
			} else {
				// With no fresh member info, the run continues only if a target member is already
				// set.
				if (TestActivity.getTargetMember() == null) {
					ToastUtil.showCenter(activity.appContext, "用户未登陆");
					return;
				}
			}

			switch (activity.type) {
			case TestActivity.TYPE_BLOOD_PRESSURE:
				activity.downloadBloodPressureData();
				break;
			case TestActivity.TYPE_BLOOD_SUGAR:
				activity.downloadBloodSugarData();
				break;
			default:
				break;
			}

			// An empty hybh skips only the bind-list request, because the download has already
			// started above.
			if (!"".equals(BaseActivity.getCurrentFamilyMember().hybh)) {
				activity.dataTask = new BindListRequest(BaseActivity.getCurrentFamilyMember().hybh,
						activity.bindListCallback);
				activity.dataTask.execute();
			}
		} catch (com.lidroid.xutils.exception.DbException e) {
			e.printStackTrace();
		}
	}
}
