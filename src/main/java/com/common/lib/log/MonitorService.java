/*
 * Service that starts logcat copying through GpsMonitor when it is created and refuses binding by
 * returning null.
 */
package com.common.lib.log;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class MonitorService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}


    @Override
	public void onCreate() {
		super.onCreate();
        GpsMonitor.getInstance(this).startLogging();
	}
}
