/*
 * Opens the notification history for two YS values while logged in. Report expects the
 * empty-history text, and Z expects a 欢迎使用 notice whose tap passes a WebURL under the server's
 * message page.
 */
package cn.com.lanrerex.kkzx;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import cn.com.lanrerex.patient.common.UrlConfig;

import org.junit.Test;

/** The notification history: the messages pushed to the member. */
public class NotificationHistoryActivityTest extends ScreenTest {

	@Test
	public void reportsAndNoticesListedApartAndANoticeOpensItsPage() throws Exception {
		logIn();
		shows(open(NotificationHistoryActivity.class, new Intent().putExtra("YS", "Report")), "您暂时还没有历史消息"); // no report was pushed
		NotificationHistoryActivity notices = open(NotificationHistoryActivity.class, new Intent().putExtra("YS", "Z"));
		tap(notices, "欢迎使用");
		// Only the prefix is checked, because the id after id= comes from the server.
		assertTrue(shadowOf(notices).getNextStartedActivity().getStringExtra("WebURL").startsWith(UrlConfig.serverBase + "/Web/Message.aspx?id="));
	}
}
