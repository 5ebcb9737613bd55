package cn.com.lanrerex.kkzx;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import cn.com.lanrerex.patient.api.ApiClient;
import cn.com.lanrerex.patient.common.UrlConfig;
import cn.com.lanrerex.patient.entity.PushMessage2;

import org.junit.Test;

/** The messages of one topic, opened from the topic's latest message as the home page lists it. */
public class PushMsgSubListActivityTest extends ScreenTest {

	@Test
	public void messagesOfTheTopic() throws Exception {
		logIn();
		PushMessage2 topic = ApiClient.getInstance().getThemeMessages("", "").data.get(0);
		PushMsgSubListActivity list = open(PushMsgSubListActivity.class, new Intent().putExtra(PushMessage2.class.getName(), topic));
		shows(list, "市第一医院");
		tap(list, "门诊时间调整"); // a message opens its page
		assertTrue(shadowOf(list).getNextStartedActivity().getStringExtra("WebURL").startsWith(UrlConfig.serverBase + "/Web/Message.aspx?id="));
	}
}
