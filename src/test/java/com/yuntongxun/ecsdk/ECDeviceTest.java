package com.yuntongxun.ecsdk;

import static org.junit.Assert.assertEquals;

import com.yuntongxun.ecsdk.im.ECMessageNotify;
import com.yuntongxun.ecsdk.im.ECTextMessageBody;
import com.yuntongxun.ecsdk.im.group.ECGroupNoticeMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ECDeviceTest {
	private final List<ECMessage> received = new ArrayList<ECMessage>();
	private final List<Integer> sendCodes = new ArrayList<Integer>();

	private void login(String user) {
		ECInitParams p = ECInitParams.createParams();
		p.setUserid(user);
		p.setAppKey("key");
		p.setToken("token");
		ECDevice.login(p);
		ShadowLooper.idleMainLooper();
	}

	private void send(String to, String text) {
		ECMessage m = ECMessage.createECMessage(ECMessage.Type.TXT);
		m.setTo("app#" + to);
		m.setBody(new ECTextMessageBody(text));
		ECDevice.getECChatManager().sendMessage(m, new ECChatManager.OnSendMessageListener() {
			public void onSendMessageComplete(ECError error, ECMessage message) {
				sendCodes.add(error.errorCode);
			}

			public void onProgress(String msgId, int totalByte, int progressByte) {
			}
		});
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void messagesReachTheirReceiverNowOrAtItsNextLogin() {
		ECDevice.initial(RuntimeEnvironment.getApplication(), new ECDevice.InitListener() {
			public void onInitialized() {
			}

			public void onError(Exception e) {
			}
		});
		ECDevice.setOnChatReceiveListener(new Listener());
		send("doctor", "too early");
		login("patient");
		send("doctor", "hello");
		send("patient", "note to self");
		assertEquals(1, received.size());
		assertEquals("note to self", ((ECTextMessageBody) received.get(0).getBody()).getMessage());

		login("doctor");
		assertEquals(2, received.size());
		ECMessage m = received.get(1);
		assertEquals("hello", m.getBody().toString());
		assertEquals("patient", m.getSessionId());
		assertEquals(ECMessage.Direction.RECEIVE, m.getDirection());
		assertEquals("[171139, 200, 200]", sendCodes.toString());
		ECDevice.unInitial();
	}

	private class Listener implements OnChatReceiveListener {
		public void OnReceivedMessage(ECMessage msg) {
			received.add(msg);
		}

		public void OnReceiveGroupNoticeMessage(ECGroupNoticeMessage notice) {
		}

		public void onReceiveMessageNotify(ECMessageNotify notify) {
		}

		public int onGetOfflineMessage() {
			return 0;
		}

		public void onOfflineMessageCount(int count) {
		}

		public void onReceiveOfflineMessage(List<ECMessage> msgs) {
			received.addAll(msgs);
		}

		public void onReceiveOfflineMessageCompletion() {
		}

		public void onServicePersonVersion(int version) {
		}

		public void onReceiveDeskMessage(ECMessage msg) {
		}

		public void onSoftVersion(String version, int updateMode) {
		}
	}
}
