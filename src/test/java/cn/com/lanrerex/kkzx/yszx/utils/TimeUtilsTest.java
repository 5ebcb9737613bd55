/*
 * Covers two TimeUtils helpers. shouldShowTime keeps the last shown time under last_shown_time in
 * the yszx_chat_time preferences and lets a time label show again only after SHOW_TIME_INTERVAL.
 * formatTime turns server timestamps in slash or dash form into epoch milliseconds.
 */
package cn.com.lanrerex.kkzx.yszx.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TimeUtilsTest {

	@Test
	public void showsTheTimeOnlyOnceWithinFiveMinutes() {
		Context context = RuntimeEnvironment.getApplication();
		// The first call on fresh preferences returns true and records the time; an immediate
		// second call falls inside the interval and returns false.
		assertTrue(TimeUtils.shouldShowTime(context));
		assertFalse(TimeUtils.shouldShowTime(context));
		// 上一次显示在5分钟以前
		context.getSharedPreferences("yszx_chat_time", Context.MODE_PRIVATE).edit()
				.putLong("last_shown_time", System.currentTimeMillis() - TimeUtils.SHOW_TIME_INTERVAL - 1).commit();
		// Backdating last_shown_time by the interval plus 1 ms puts it just past the limit, so the
		// next call shows the time again.
		assertTrue(TimeUtils.shouldShowTime(context));
	}

	@Test
	public void parsesServerTimesAndGivesZeroForOthers() throws Exception {
		// The expected value is parsed in the default locale and time zone, so formatTime must
		// read local wall-clock time. The unpadded 2015/6/1 form must give the same milliseconds
		// as the padded dash form, and an empty or non-date string gives 0 rather than throwing.
		long expected = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse("2015-06-01 08:05:09").getTime();
		assertEquals(expected, TimeUtils.formatTime("2015/6/1 08:05:09"));
		assertEquals(expected, TimeUtils.formatTime("2015-06-01 08:05:09"));
		assertEquals(0, TimeUtils.formatTime(""));
		assertEquals(0, TimeUtils.formatTime("昨天"));
	}
}
