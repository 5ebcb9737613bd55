/*
 * Registers a daily repeating wake-up alarm for one ClockEntity passed in the start intent.
 * onHandleIntent builds a broadcast intent for AlarmReceiver that carries the entity and its
 * request code. It finds the next occurrence of the clock's hour and minute. When that day is not
 * one of the weekdays in the entity's day text, it moves the first trigger forward, using
 * WeekAlarmUtils for the weekday arithmetic. The static isServiceRunning helper is independent of
 * the alarm path and checks running services by class name.
 */
package cn.com.lanrerex.kkzx.zice.receiver;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import cn.com.lanrerex.kkzx.zice.db.ClockEntity;
import cn.com.lanrerex.kkzx.zice.util.WeekAlarmUtils;

import java.util.Calendar;
import java.util.List;

public class AlarmAlertService extends IntentService {

	private ClockEntity clockEntity;
	private String requestCode;
	private static int todayIndex;
	/**
	 * One day, 86,400,000 ms, used both as the repeat interval and as the one-day correction of
	 * the start time.
	 */
	private static final int ONE_DAY_MILLIS = 1000 * 60 * 60 * 24;

	public AlarmAlertService(String name) {
		super(name);
	}

	public AlarmAlertService() {
		super("");
	}

	@Override
	protected void onHandleIntent(Intent intent) {

		Intent alarmIntent = new Intent(getApplication(), AlarmReceiver.class);
		alarmIntent.setAction(AlarmReceiver.ACTION_SET_ALARM);
		// Nothing is scheduled when the intent lacks a clockEntity extra.
		clockEntity = (ClockEntity) intent.getSerializableExtra("clockEntity");
		if (clockEntity != null) {
			// The request code arrives under the key requsetCode and must parse as an int below.
			// It identifies the PendingIntent, so setting the same code again with
			// FLAG_UPDATE_CURRENT replaces that clock's earlier alarm instead of adding a second
			// one.
			requestCode = intent.getStringExtra("requsetCode");
			alarmIntent.putExtra("clockEntity", clockEntity);
			alarmIntent.putExtra("requestCode", requestCode);
			Calendar calendar = Calendar.getInstance();
			int hour = Integer.parseInt(clockEntity.getItem_hour());
			int minute = Integer.parseInt(clockEntity.getItem_minute());
			calendar.set(Calendar.HOUR_OF_DAY, hour);
			calendar.set(Calendar.MINUTE, minute);
			calendar.set(Calendar.SECOND, 0);
			calendar.set(Calendar.MILLISECOND, 0);
			// If today's hh:mm has already passed, the candidate becomes the same time tomorrow;
			// for example, at 20:00 an 08:00 clock starts from tomorrow 08:00.
			boolean passedToday = System.currentTimeMillis() > calendar.getTimeInMillis();
			if (passedToday) {
				calendar.set(Calendar.DAY_OF_YEAR,
						calendar.get(Calendar.DAY_OF_YEAR) + 1);

			} else {
				calendar.set(Calendar.DAY_OF_YEAR,
						calendar.get(Calendar.DAY_OF_YEAR));
			}
			AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
			PendingIntent pendingIntent = PendingIntent.getBroadcast(
					getApplication(), Integer.valueOf(requestCode), alarmIntent,
					PendingIntent.FLAG_UPDATE_CURRENT);

			int currentIndex = WeekAlarmUtils.getTodayWeekNumber();

			int[] weekAlarms = WeekAlarmUtils.parseWeekdays(clockEntity.getDay()
					.split(" "));
			int nearestIndex = WeekAlarmUtils.findNextAfter(weekAlarms, currentIndex);
			int daysBetween = WeekAlarmUtils.weekdayDistance(currentIndex, nearestIndex);

			// Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so this gives 0 to 6 with
			// Sunday as 0. It is read from the candidate day, which is tomorrow when the time has
			// passed.
			todayIndex = calendar.get(Calendar.DAY_OF_WEEK) - 1;

			// 闹钟日期中是否包含今天
			boolean today = false;
			for (int i = 0; i < weekAlarms.length; i++) {
				if (todayIndex == weekAlarms[i])
					today = true;
			}
			// When the candidate day is one of the listed weekdays, the candidate time is used as
			// is.
			if (today) {
				am.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), ONE_DAY_MILLIS, pendingIntent);
			} else {

				// A zero distance from WeekAlarmUtils, or the day text 每天 (every day), also keeps
				// the candidate time.
				if(daysBetween == 0 || clockEntity.getDay().trim().equals("每天")){
					am.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), ONE_DAY_MILLIS, pendingIntent);
				} else {
					// 从下一个提醒日开始重复
					long startTime = calendar.getTimeInMillis() + WeekAlarmUtils.daysToMillis(daysBetween)
							- (passedToday ? ONE_DAY_MILLIS : 0);
					// startTime counts daysBetween from today, so one day comes back off when the
					// candidate is already tomorrow. For example, Monday at 20:00, an 08:00 clock
					// and daysBetween 2 give Tuesday 08:00 + 2 days - 1 day = Wednesday 08:00.
					am.setRepeating(AlarmManager.RTC_WAKEUP, startTime, ONE_DAY_MILLIS, pendingIntent);
				}

			}

		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Returns true if any of up to 50 running services has a class name containing className as a
	 * substring. Returns false when the list is null or empty.
	 */
	public static boolean isServiceRunning(Context mContext, String className) {
		boolean isRunning = false;
		ActivityManager activityManager = (ActivityManager) mContext
				.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningServiceInfo> serviceList = activityManager
				.getRunningServices(50);
		if (serviceList == null || !(serviceList.size() > 0)) {
			return false;
		}
		for (int i = 0; i < serviceList.size(); i++) {
			if (serviceList.get(i).service.getClassName().contains(className) == true) {
				isRunning = true;
				break;
			}
		}
		return isRunning;
	}

}
