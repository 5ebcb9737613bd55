/*
 * Keeps the test activity's service reference and serviceBound flag in step with the binding. On
 * connect it unwraps the binder into the BackstageService instance and sets the flag. On
 * disconnect it clears both, and each change is logged through the activity.
 */
package cn.com.lanrerex.kkzx.devices;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import cn.com.lanrerex.kkzx.base.service.BackstageService;

class BackstageServiceConnection implements ServiceConnection {
	
	final TestActivity activity;

	BackstageServiceConnection(TestActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		activity.backstageService = null;
		activity.serviceBound = false;
		activity.logDebug("onServiceDisconnected");
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {

		// 获取后台服务实例
		activity.backstageService = ((BackstageService.BackstageBinder) service).getService();
		// 设置标识为true
		activity.serviceBound = true;
		activity.logDebug("onServiceConnected");
	}
}
