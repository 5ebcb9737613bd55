/*
 * Follows a clock from the editor to the alarm. AddModifyAlarmActivity hands back the edited
 * ClockEntity and starts AlarmAlertService. The service schedules a repeating AlarmManager entry
 * whose PendingIntent targets AlarmReceiver with ACTION_SET_ALARM, and sending that intent opens
 * AlarmMessage. Robolectric only records started services, so each test builds AlarmAlertService
 * from the recorded intent and calls startCommand itself. The other tests check the first trigger
 * time of a weekday clock, and that a clock added from ReadBookActivity is scheduled only once.
 */
package cn.com.lanrerex.kkzx.zice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;

import cn.com.lanrerex.kkzx.zice.db.ClockEntity;
import cn.com.lanrerex.kkzx.zice.receiver.AlarmAlertService;
import cn.com.lanrerex.kkzx.zice.receiver.AlarmMessage;
import cn.com.lanrerex.kkzx.zice.receiver.AlarmReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class AddModifyAlarmActivityTest {

	@Test
	public void savingAnOpenAlarmSchedulesItsDailyReminder() throws Exception {
		ClockEntity clock = new ClockEntity();
		clock.setItem_hour("7");
		clock.setItem_minute("30");
		clock.setDay("每天");
		clock.setClock(true);
		// The editor reads the clock under clockEntity and its mode under flag; FLAG_MODIFY opens
		// it on an existing clock that is already switched on.
		Intent intent = new Intent().putExtra("clockEntity", clock)
				.putExtra("flag", AddModifyAlarmActivity.FLAG_MODIFY).putExtra("title", "喝水");
		AddModifyAlarmActivity activity = Robolectric.buildActivity(AddModifyAlarmActivity.class, intent).setup().get();

		// Saving must finish the activity and hand back the same 7:30 clock under clockEntity.
		activity.onClickHeadRight(null);
		assertTrue(activity.isFinishing());
		ClockEntity returned = (ClockEntity) Shadows.shadowOf(activity).getResultIntent().getSerializableExtra("clockEntity");
		assertEquals("7:30", returned.getItem_hour() + ":" + returned.getItem_minute());

		// Saving an open clock must have started AlarmAlertService; the service is built and
		// started by hand because Robolectric records the start without running it.
		Intent service = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(AlarmAlertService.class.getName(), service.getComponent().getClassName());
		Robolectric.buildIntentService(AlarmAlertService.class, service).create().startCommand(0, 1);

		AlarmManager am = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
		ShadowAlarmManager.ScheduledAlarm alarm = Shadows.shadowOf(am).getNextScheduledAlarm();
		assertNotNull(alarm);
		// The alarm repeats every day; which days actually ring is decided when the broadcast
		// arrives.
		assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
		Intent fired = Shadows.shadowOf(alarm.operation).getSavedIntent();
		assertEquals(AlarmReceiver.class.getName(), fired.getComponent().getClassName());
		assertEquals(AlarmReceiver.ACTION_SET_ALARM, fired.getAction());

		// At the set time the broadcast reaches the manifest's receiver, which opens the reminder.
		alarm.operation.send();
		// Delivery of the broadcast runs on the main looper, so the looper is idled before the
		// started activity is read.
		Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
		Intent reminder = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(AlarmMessage.class.getName(), reminder.getComponent().getClassName());
	}

	/** A clock on the day after tomorrow, whose time of day has passed today, first rings on that day. */
	@Test
	public void aWeekdayClockFirstRingsOnItsDay() throws Exception {
		// Worked case: on a Monday, day becomes Wednesday 00:00:00.000. The 0:00 clock named for
		// that weekday has already passed today, so the first trigger must be exactly Wednesday
		// midnight, not later today or tomorrow.
		Calendar day = Calendar.getInstance();
		day.add(Calendar.DAY_OF_YEAR, 2);
		day.set(Calendar.HOUR_OF_DAY, 0);
		day.set(Calendar.MINUTE, 0);
		day.set(Calendar.SECOND, 0);
		day.set(Calendar.MILLISECOND, 0);
		String[] names = { "星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六" };
		// DAY_OF_WEEK runs from 1 for Sunday to 7, so subtracting 1 indexes names, which starts at
		// 星期日.
		ClockEntity clock = new ClockEntity("0", "0", names[day.get(Calendar.DAY_OF_WEEK) - 1], 1);
		Intent start = new Intent().putExtra("clockEntity", clock).putExtra("requsetCode", "5");
		// The service is started directly with the clock and a request code, without going through
		// the editor.
		Robolectric.buildIntentService(AlarmAlertService.class, start).create().startCommand(0, 1);

		AlarmManager am = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
		assertEquals(day.getTimeInMillis(), Shadows.shadowOf(am).getNextScheduledAlarm().triggerAtTime);
	}

	/** A clock added to a habit and switched on in the editor is set once, under the id its list stores it with. */
	@Test
	public void aClockAddedToAHabitIsSetOnce() throws Exception {
		// Opens ReadBookActivity for type 4 and taps add; the editor is built from the intent that
		// the list started for a result.
		ReadBookActivity books = Robolectric.buildActivity(ReadBookActivity.class, new Intent().putExtra("typeid", 4)).setup().get();
		books.findViewById(R.id.add_new_alarm).performClick();
		ShadowActivity.IntentForResult add = Shadows.shadowOf(books).getNextStartedActivityForResult();
		AddModifyAlarmActivity editor = Robolectric.buildActivity(AddModifyAlarmActivity.class, add.intent).setup().get();
		// editor.clock is the clock being edited; switching it on before saving makes the save
		// schedule it.
		editor.clock.setClock(true);
		editor.onClickHeadRight(null);
		// The editor's result is fed back to the list by hand, and the main looper is idled so any
		// work posted while handling the result runs.
		Shadows.shadowOf(books).receiveResult(add.intent, Shadows.shadowOf(editor).getResultCode(), Shadows.shadowOf(editor).getResultIntent());
		Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
		Intent service;
		// Runs every service that the editor and the list started, in order, so a clock set twice
		// under different ids would leave two scheduled alarms.
		while ((service = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
			Robolectric.buildIntentService(AlarmAlertService.class, service).create().startCommand(0, 1);
		}

		AlarmManager am = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
		assertEquals(1, Shadows.shadowOf(am).getScheduledAlarms().size());
	}
}
