package cn.com.lanrerex.kkzx;

import android.content.Intent;

import org.junit.Test;

/** The notification history: the messages pushed to the member. */
public class NotificationHistoryActivityTest extends ScreenTest {

	@Test
	public void pushedMessagesListed() throws Exception {
		logIn();
		shows(open(NotificationHistoryActivity.class, new Intent()), "欢迎使用");
	}
}
