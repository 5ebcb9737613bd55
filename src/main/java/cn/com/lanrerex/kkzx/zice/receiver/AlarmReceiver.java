/*
 * Handles the alarm broadcast that carries a serialized clock entity. It works out whether the
 * alarm repeats and drops repeating alarms not due today. For a one-shot alarm it cancels the
 * pending broadcast, then starts the alert activity with the same entity.
 */
package cn.com.lanrerex.kkzx.zice.receiver;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.com.lanrerex.kkzx.zice.db.ClockEntity;
import cn.com.lanrerex.kkzx.zice.util.WeekAlarmUtils;

/**
 * 闹钟到点（每天触发一次）：提醒日是今天时打开提醒界面（响铃）；不重复的闹钟响过一次后取消
 */
public class AlarmReceiver extends BroadcastReceiver {

	public static final String ACTION_SET_ALARM = "org.lxh.action.setalarm";

	@Override
	public void onReceive(Context context, Intent intent) {
		ClockEntity clock = (ClockEntity) intent.getSerializableExtra("clockEntity");
		if (clock == null) {
			return;
		}
		String day = clock.getDay() == null ? "" : clock.getDay().trim();
		// An empty, "永不" or "无重复" day string marks a one-shot alarm, which rings whatever the
		// weekday.
		boolean once = day.length() == 0 || day.equals("永不") || day.equals("无重复");
		if (!once && !isRemindDay(day, WeekAlarmUtils.getTodayWeekNumber())) {
			return;
		}
		if (once) {
			cancel(context, intent);
		}
		Intent alert = new Intent(context, AlarmMessage.class);
		// A receiver's context has no activity task, so starting an activity from it needs
		// FLAG_ACTIVITY_NEW_TASK.
		alert.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		alert.putExtra("clockEntity", clock);
		context.startActivity(alert);
	}

	/**
	 * True when day is "每天" or lists the given weekday (1 = 星期一 ... 7 = 星期日), e.g.
	 * "星期一 星期三" holds 1 and 3.
	 */
	static boolean isRemindDay(String day, int weekday) {
		if (day.equals("每天")) {
			return true;
		}
		for (int d : WeekAlarmUtils.parseWeekdays(day.split(" "))) {
			if (d == weekday) {
				return true;
			}
		}
		return false;
	}

	// 取消与设置时相同请求码的闹钟
	private void cancel(Context context, Intent intent) {
		String requestCode = intent.getStringExtra("requestCode");
		if (requestCode == null) {
			return;
		}
		Intent same = new Intent(context, AlarmReceiver.class);
		same.setAction(ACTION_SET_ALARM);
		// The cancel only matches when the action, target component and request code equal those
		// used to set the alarm; extras are not part of the match.
		PendingIntent sender = PendingIntent.getBroadcast(context, Integer.valueOf(requestCode), same,
				PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		am.cancel(sender);
	}
}
