/*
 * Drives the patient app's broadcast receivers and bound service against the stub server. Push-tap
 * broadcasts are routed by their type to the start screen or to a target screen. The IM connection
 * is dropped and restored by a connectivity broadcast. An incoming SMS built as a raw PDU fills
 * the code field on the login-by-code screen. MessengerService hands out a different binder for
 * each requested AIDL type.
 */
package cn.com.lanrerex.patient.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import cn.com.lanrerex.community.aidl.CommunityMessenger;
import cn.com.lanrerex.kkzx.KKOLActivity;
import cn.com.lanrerex.kkzx.base.remote.RemoteMessenger;
import cn.com.lanrerex.kkzx.yszx.im.SDKCoreHelper;
import cn.com.lanrerex.patient.PatientJobTest;
import cn.com.lanrerex.patient.service.MessengerService;
import cn.com.lanrerex.patient.ui.AppFeedbackActivity;
import cn.com.lanrerex.patient.ui.CheckPhoneAuthCodeActivity;
import cn.com.lanrerex.patient.ui.InitActivity;
import cn.com.lanrerex.patient.ui.ResetPasswordActivity;
import cn.com.lanrerex.patient.ui.ShowPushWebViewActivity;
import cn.jpush.android.api.JPushInterface;

import com.lanrerex.kkol.R;
import com.yuntongxun.ecsdk.ECDevice;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubserver.TestStore;

/** Push taps, the IM reconnect, the SMS code reader, the messenger binders, YSZXReceiver. */
public class ReceiverJobsTest extends PatientJobTest {

	/** A tap on a push notification, as JPush broadcasts it with the message's extra JSON. */
	private static Intent opened(String extraJson) {
		// The package is set so the broadcast reaches only this app's own receivers. The title is
		// fixed, and the extra JSON carries the push type in YS and a page address in WZ.
		return new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).setPackage(RuntimeEnvironment.getApplication().getPackageName())
				.putExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE, "通知").putExtra(JPushInterface.EXTRA_EXTRA, extraJson);
	}

	@Test
	public void aTappedPushOpensTheScreenOfItsType() throws Exception {
		KKOLActivity.application = null; // the app is not running: the start screen opens and the main tabs follow the push
		RuntimeEnvironment.getApplication().sendBroadcast(opened("{\"YS\":\"F\"}"));
		assertEquals(InitActivity.class.getName(), awaitStarted().getComponent().getClassName());
		// The push type is kept in a static, so the main tabs can act on it once the start screen
		// has loaded the app.
		assertEquals("F", KKOLActivity.pushType);

		// With the application set and the member logged in, later taps open their target screen
		// directly.
		KKOLActivity.application = app();
		logIn();
		RuntimeEnvironment.getApplication().sendBroadcast(opened("{\"YS\":\"F\"}"));
		assertEquals(AppFeedbackActivity.class.getName(), awaitStarted().getComponent().getClassName());
		RuntimeEnvironment.getApplication().sendBroadcast(opened("{\"YS\":\"R\"}"));
		Intent reset = awaitStarted();
		assertEquals(ResetPasswordActivity.class.getName(), reset.getComponent().getClassName());
		// The R push opens password reset for the logged-in member's phone, taken from the login
		// made by logIn().
		assertEquals("13800138000", reset.getStringExtra("Phone"));
		RuntimeEnvironment.getApplication().sendBroadcast(opened("{\"YS\":\"T\",\"WZ\":\"http://127.0.0.1/Web/help.aspx\"}"));
		Intent page = awaitStarted();
		assertEquals(ShowPushWebViewActivity.class.getName(), page.getComponent().getClassName());
		// The T push opens the page given in WZ, passed on as the WebURL extra.
		assertEquals("http://127.0.0.1/Web/help.aspx", page.getStringExtra("WebURL"));
	}

	@Test
	public void theImReconnectsWhenTheNetworkComesBack() throws Exception {
		logIn();
		// Logging in starts the IM login in the background, so the test waits for it to connect.
		waitFor(() -> SDKCoreHelper.getConnectState() == ECDevice.ECConnectState.CONNECT_SUCCESS);
		// This logout only drops the connection, so a network-change broadcast can bring it back.
		SDKCoreHelper.logout(false);
		waitFor(() -> SDKCoreHelper.getConnectState() == ECDevice.ECConnectState.CONNECT_FAILED);
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE")
				.setPackage(RuntimeEnvironment.getApplication().getPackageName()));
		// Any state other than CONNECT_FAILED shows the receiver has started a reconnect.
		waitFor(() -> SDKCoreHelper.getConnectState() != ECDevice.ECConnectState.CONNECT_FAILED);
	}

	@Test
	public void theCodeScreenReadsTheSmsCode() throws Exception {
		CheckPhoneAuthCodeActivity screen = codeSentTo("13800138000");
		// The code the stub server issued for this phone; the test then expects the screen to fill
		// it in.
		String code = TestStore.lastCode(server, "13800138000");
		// The intent carries the PDU byte arrays in the pdus extra, as the platform delivers
		// incoming SMS.
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent("android.provider.Telephony.SMS_RECEIVED")
				.putExtra("pdus", new Object[] { deliverPdu("10690000", TestStore.smsText(code)) }));
		// The code is read from the message body and typed into the code field, with no user
		// input.
		waitFor(() -> text(screen, R.id.check_auth_code_et).equals(code));
	}

	@Test
	public void theMessengerServiceBindsTheRequestedBinder() {
		Service service = Robolectric.buildService(MessengerService.class).create().get();
		Intent bind = new Intent(RuntimeEnvironment.getApplication(), MessengerService.class);
		// The AIDLType extra picks the binder: 1 gives the remote messenger stub and 2 gives the
		// community one.
		IBinder remote = service.onBind(new Intent(bind).putExtra("AIDLType", 1));
		IBinder community = service.onBind(new Intent(bind).putExtra("AIDLType", 2));
		assertTrue(remote instanceof RemoteMessenger.RemoteMessengerStub);
		assertTrue(community instanceof CommunityMessenger.CommunityMessengerStub);
		assertNotEquals(remote, community);
		// With no AIDLType extra, no binder is returned.
		assertNull(service.onBind(bind));
	}

	@Test
	public void theConsultReceiverTakesABroadcast() {
		// Passes as long as an empty intent is handled without throwing.
		new YSZXReceiver().onReceive(RuntimeEnvironment.getApplication(), new Intent());
	}

	/** A GSM SMS-DELIVER PDU (no service centre, UCS-2 text) from the sender. */
	private static byte[] deliverPdu(String sender, String text) {
		// Bytes follow the SMS-DELIVER layout in order: SMSC length, first octet, sender, protocol
		// identifier, coding scheme, timestamp, user-data length and user data.
		ByteArrayOutputStream pdu = new ByteArrayOutputStream();
		pdu.write(0x00); // no service centre address
		pdu.write(0x04); // SMS-DELIVER, no more messages
		// The address length counts digits, not bytes: 8 for "10690000".
		pdu.write(sender.length());
		// Type-of-address octet for the sender number.
		pdu.write(0x81);
		// Odd-length numbers get an F filler digit, so the digits pair up into whole bytes.
		String digits = sender.length() % 2 == 0 ? sender : sender + "F";
		for (int i = 0; i < digits.length(); i += 2) {
			// Each pair is written with its digits swapped into one byte (semi-octets). For
			// "10690000", the pairs 10, 69, 00, 00 become 0x01, 0x96, 0x00, 0x00.
			pdu.write(Integer.parseInt("" + digits.charAt(i + 1) + digits.charAt(i), 16));
		}
		pdu.write(0x00); // protocol
		pdu.write(0x08); // UCS-2
		// A fixed seven-byte timestamp; the receiver reads only the sender and the text.
		byte[] time = { 0x62, 0x21, 0x61, 0x01, 0x00, 0x00, 0x00 };
		pdu.write(time, 0, time.length);
		// UTF-16BE gives the two-byte big-endian code units that the UCS-2 scheme (0x08) expects
		// for these characters.
		byte[] body = text.getBytes(StandardCharsets.UTF_16BE);
		// For UCS-2, the user-data length is the byte count of the body, not the character count.
		pdu.write(body.length);
		pdu.write(body, 0, body.length);
		return pdu.toByteArray();
	}
}
