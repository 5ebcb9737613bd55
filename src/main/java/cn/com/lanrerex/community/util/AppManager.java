/*
 * Keeps a single shared list of activities registered through addActivity and, on exitApp,
 * finishes each one not already finishing before killing the app's own process.
 */
package cn.com.lanrerex.community.util;

import android.app.Activity;
import android.app.Application;

import java.util.LinkedList;
import java.util.List;

public class AppManager extends Application{
	public static AppManager getInstance() {
		if (instance == null) {
			instance = new AppManager();
		}
		return instance;
	}

	/**
	 * Grows with every addActivity call; nothing here removes entries, and adding the same
	 * activity twice keeps both.
	 */
	private List<Activity> activities = new LinkedList<Activity>();
	private static AppManager instance;

	private AppManager() {
	}

	public void addActivity(Activity activity) {
		activities.add(activity);
	}

	public void exitApp() {
		for (Activity activity : activities) {
			if (!activity.isFinishing())
				activity.finish();
		}

		int pid = android.os.Process.myPid();
		if (pid != 0) {
			android.os.Process.killProcess(pid);
		}
	}
}
