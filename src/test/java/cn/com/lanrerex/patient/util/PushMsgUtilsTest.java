/*
 * Exercises PushMsgUtils against Robolectric's application context, in two parts. Unread messages
 * are counted under member, topic and code keys, then marked read one at a time or reset for a
 * whole key. A push-SDK custom-message bundle is parsed into PushMessage2. The counting test
 * writes the current member id to shared preferences before it records anything.
 */
package cn.com.lanrerex.patient.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Bundle;

import org.robolectric.RuntimeEnvironment;

import cn.com.lanrerex.patient.entity.PushMessage2;
import cn.jpush.android.api.JPushInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Unread push messages are kept per member and topic, and pushed extras are parsed. */
@RunWith(RobolectricTestRunner.class)
public class PushMsgUtilsTest {
	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void unreadMessagesAreCountedPerMemberAndTopicUntilRead() {
		// The total of 2 expected below covers M1's two messages but not M2's one, matching the
		// member stored here under LastHYBH.
		context.getSharedPreferences("com.lanrerex.doctor.user", Context.MODE_PRIVATE).edit()
				.putString("LastHYBH", "M1").commit();
		PushMsgUtils.recordUnreadMsg(context, "M1", "T1", "C1", "X1", "topic", "title");
		PushMsgUtils.recordUnreadMsg(context, "M1", "T1", "C1", "X2", "topic", "title");
		PushMsgUtils.recordUnreadMsg(context, "M2", "T1", "C1", "X3", "topic", "title");
		assertEquals(2, PushMsgUtils.getTotalUnreadCount(context));
		// A message counts as unread as soon as it is recorded, with no separate step.
		assertTrue(PushMsgUtils.isMsgNotRead(context, "M1", "T1", "C1", "X1"));

		// Marking X1 read takes it out of the unread set and lowers M1's count for T1 and C1 from
		// 2 to 1.
		PushMsgUtils.markMsgRead(context, "M1", "T1", "C1", "X1");
		assertFalse(PushMsgUtils.isMsgNotRead(context, "M1", "T1", "C1", "X1"));
		assertEquals(1, PushMsgUtils.getUnreadCount(context, "M1", "T1", "C1"));

		// Setting M1's count to 0 empties the total, while M2's count under its own key keeps its
		// 1.
		PushMsgUtils.setUnreadCount(context, "M1", "T1", "C1", 0);
		assertEquals(0, PushMsgUtils.getTotalUnreadCount(context));
		assertEquals(1, PushMsgUtils.getUnreadCount(context, "M2", "T1", "C1"));
	}

	@Test
	public void customMessageIsParsedAndBadExtrasAreRejected() {
		Bundle extras = new Bundle();
		extras.putString(JPushInterface.EXTRA_TITLE, "体检报告");
		extras.putString(JPushInterface.EXTRA_MESSAGE, "报告已出");
		// The extra is a JSON object: msgCode becomes the message code, and the other fields are
		// what isTextOrImgType and isAddressZero are expected to accept. The title comes from the
		// bundle's title extra.
		extras.putString(JPushInterface.EXTRA_EXTRA, "{\"msgCode\":\"X9\",\"topicType\":\"T\",\"YS\":\"W\",\"WZ\":\"0\"}");
		PushMessage2 msg = PushMsgUtils.parseCustomPushMsg(extras);
		assertEquals("X9", msg.msgCode);
		assertEquals("体检报告", msg.title);
		assertTrue(PushMsgUtils.isTextOrImgType(msg.msgSource));
		assertTrue(msg.isAddressZero());

		// Extra JSON that can't be parsed makes the parser return null instead of throwing.
		extras.putString(JPushInterface.EXTRA_EXTRA, "{broken");
		assertNull(PushMsgUtils.parseCustomPushMsg(extras));
	}
}
