/*
 * Checks two paths through AlarmReceiver. A broadcast for a clock due today starts AlarmMessage,
 * which shows the plan's hint and the clock time padded to hours and minutes. isRemindDay matches
 * a weekday number against 每天 or a space-separated list of day names. A clock whose day text names
 * no weekday starts nothing.
 */
package cn.com.lanrerex.kkzx.zice.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import cn.com.lanrerex.kkzx.zice.R;
import cn.com.lanrerex.kkzx.zice.db.ClockEntity;
import cn.com.lanrerex.kkzx.zice.db.HealthPlayEntity;

import com.lidroid.xutils.DbUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class AlarmReceiverTest {

	@Test
	public void aDueAlarmOpensTheReminderWithThePlansHint() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		DbUtils db = DbUtils.create(app);
		db.save(new HealthPlayEntity("早睡", "22点前睡觉", 0, "该睡觉了"));
		// The plan is saved and then read back, so that the clock carries the id the database
		// assigned.
		HealthPlayEntity play = db.findFirst(HealthPlayEntity.class);
		ClockEntity clock = new ClockEntity("22", "5", "每天", play.getId());
		clock.setRing_path("");

		Intent fired = new Intent(AlarmReceiver.ACTION_SET_ALARM).putExtra("clockEntity", clock).putExtra("requestCode", "7");
		new AlarmReceiver().onReceive(app, fired);
		Intent started = Shadows.shadowOf(app).getNextStartedActivity();
		assertEquals(AlarmMessage.class.getName(), started.getComponent().getClassName());

		AlarmMessage screen = Robolectric.buildActivity(AlarmMessage.class, started).setup().get();
		// The reminder text is the plan's fourth constructor argument, found through the clock's
		// plan id.
		assertEquals("该睡觉了", ((TextView) screen.findViewById(R.id.simple_dialog_context)).getText().toString());
		// The minute is padded to two digits: hour 22 and minute 5 give 22:05.
		assertEquals("22:05", ((TextView) screen.findViewById(R.id.simple_dialog_time)).getText().toString());
	}

	@Test
	public void onlyListedWeekdaysRing() {
		// 每天 accepts any day number; 星期一 星期三 accepts 3 but not 7.
		assertTrue(AlarmReceiver.isRemindDay("每天", 3));
		assertTrue(AlarmReceiver.isRemindDay("星期一 星期三", 3));
		assertFalse(AlarmReceiver.isRemindDay("星期一 星期三", 7));

		Application app = RuntimeEnvironment.getApplication();
		ClockEntity clock = new ClockEntity("7", "0", "星期八", 1);
		// A clock whose day is 星期八 never matches, so the receiver starts no activity for it.
		new AlarmReceiver().onReceive(app, new Intent().putExtra("clockEntity", clock));
		assertNull(Shadows.shadowOf(app).getNextStartedActivity());
	}
}
