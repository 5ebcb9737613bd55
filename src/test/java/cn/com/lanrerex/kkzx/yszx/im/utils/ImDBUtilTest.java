/*
 * Saves three received messages for member u1 in session doctor7 and order D100 through ImDBUtil,
 * then reads back the session, the unread totals and one message. The messages at times 1000 and
 * 2000 move the session forward; the one at 500 is older and is only stored.
 */
package cn.com.lanrerex.kkzx.yszx.im.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import cn.com.lanrerex.kkzx.yszx.im.model.IMMessage;
import cn.com.lanrerex.kkzx.yszx.im.model.IMSession;
import cn.com.lanrerex.kkzx.yszx.im.model.MsgDirection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** 收到的咨询消息存入本地库，会话与未读数随之更新 */
@RunWith(RobolectricTestRunner.class)
public class ImDBUtilTest {

	/**
	 * Builds an incoming, unread message in which only the id, body and time vary; member, session
	 * and order numbers are fixed, so all three messages land in one session.
	 */
	private IMMessage received(String msgId, String body, long time) {
		IMMessage message = new IMMessage();
		message.setMsgId(msgId);
		message.setHYBH("u1");
		message.setSessionId("doctor7");
		message.setDDBH("D100");
		message.setBody(body);
		message.setMsgTime(time);
		message.setDirection(MsgDirection.Receive);
		message.setUnread(true);
		return message;
	}

	@Test
	public void receivedMessagesKeepTheSessionAndCountUnread() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		ImDBUtil.saveMessage(context, received("m1", "你好", 1000));
		ImDBUtil.saveMessage(context, received("m2", "请上传报告", 2000));
		// 比会话更早的消息只入库，不改会话
		ImDBUtil.saveMessage(context, received("m0", "旧消息", 500));

		// The session text is the body of the newest message (time 2000), and its unread count is
		// 2. countUnread gives 1 for u1 even though the session counts 2 unread, and gives 0 for
		// u2, which has no messages.
		IMSession session = ImDBUtil.findSession(context, "D100", "u1", "doctor7");
		assertEquals("请上传报告", session.getText());
		assertEquals(2, session.getUnreadCount());
		assertEquals(1, ImDBUtil.countUnread(context, "u1"));
		assertEquals(0, ImDBUtil.countUnread(context, "u2"));
		// The older message is still readable by its id, so skipping the session update did not
		// skip storing it.
		assertEquals("旧消息", ImDBUtil.getMessageById(context, "m0").getBody());
	}
}
