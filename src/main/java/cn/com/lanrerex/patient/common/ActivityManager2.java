/*
 * Keeps one process-wide list of open activities so they can be closed together: pages add and
 * remove themselves, and finishAll or exitApp close whatever is left. All list access is
 * synchronized on the single instance.
 */
package cn.com.lanrerex.patient.common;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录打开着的页面，退出登录或退出应用时一起关闭。
 */
public class ActivityManager2 {
	private static ActivityManager2 instance;
	private final List<Activity> activities = new ArrayList<Activity>();

	public static synchronized ActivityManager2 getInstance() {
		if (instance == null) {
			instance = new ActivityManager2();
		}
		return instance;
	}

	public synchronized void addActivity(Activity activity) {
		// An activity already in the list is skipped, so adding it twice still leaves one entry.
		if (!activities.contains(activity)) {
			activities.add(activity);
		}
	}

	public synchronized void removeActivity(Activity activity) {
		activities.remove(activity);
	}

	/** 关闭所有记录的页面。 */
	public synchronized void finishAll(Context context) {
		// Loops over a copy so the list itself can change during the loop without disturbing it.
		for (Activity activity : new ArrayList<Activity>(activities)) {
			if (!activity.isFinishing()) {
				activity.finish();
			}
		}
		activities.clear();
	}

	/** 关闭所有页面并结束进程。 */
	public void exitApp(Context context) {
		finishAll(context);
		// Ends the process after the pages are finished, so nothing after this call runs.
		android.os.Process.killProcess(android.os.Process.myPid());
	}
}
