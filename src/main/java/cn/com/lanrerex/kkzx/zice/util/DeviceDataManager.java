package cn.com.lanrerex.kkzx.zice.util;

import android.util.Log;

/**
 * STAND-IN for the app's usage-statistics service (an analytics service, not rebuilt): each
 * recorded event name is written to the log.
 */
public class DeviceDataManager {

	private static DeviceDataManager instance;

	public static synchronized DeviceDataManager getInstance() {
		if (instance == null) {
			instance = new DeviceDataManager();
		}
		return instance;
	}

	public void recordEvent(String event) {
		Log.d("DeviceDataManager", "event " + event);
	}
}
