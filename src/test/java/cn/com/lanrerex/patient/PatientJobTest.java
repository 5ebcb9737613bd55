package cn.com.lanrerex.patient;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.lanrerex.patient.api.ApiClient;
import cn.com.lanrerex.patient.base.BaseActivity;
import cn.com.lanrerex.patient.common.PatientApplication;
import cn.com.lanrerex.patient.common.UrlConfig;
import cn.com.lanrerex.patient.entity.Accounts;
import cn.com.lanrerex.patient.ui.CheckPhoneAuthCodeActivity;

import com.lanrerex.kkol.R;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The patient part's jobs run on their screens, under the app's Application, against the in-process replacement server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = PatientApplication.class)
public abstract class PatientJobTest {

	protected StubServer server;

	@Before
	public void startServer() throws Exception {
		BaseActivity.preferences = null; // the app keeps these in statics: the last test's would stay
		BaseActivity.app = null;
		server = StubServer.start(Integer.parseInt(UrlConfig.serverBase.replaceAll(".*:(\\d+).*", "$1")));
	}

	@After
	public void stopServer() {
		server.stop();
	}

	protected static PatientApplication app() {
		return (PatientApplication) RuntimeEnvironment.getApplication();
	}

	/** Logs the seeded member in as the login screen does. */
	protected static void logIn() {
		app().saveLoginResult(ApiClient.getInstance().passwordLogin(new Accounts("", "123456", "13800138000", "", "")));
	}

	/** The login-by-code screen, with the code sent to the phone. */
	protected static CheckPhoneAuthCodeActivity codeSentTo(String phone) throws InterruptedException {
		CheckPhoneAuthCodeActivity screen = open(CheckPhoneAuthCodeActivity.class);
		type(screen, R.id.check_phone_et, phone);
		screen.findViewById(R.id.send_auth_code_btn).performClick();
		awaitToast("验证码发送成功,请留意短信!");
		return screen;
	}

	/** The last SMS code the server "sent" to the phone. */
	protected static String sentCode(String phone) throws java.io.IOException {
		try (java.io.InputStream in = new java.net.URL(UrlConfig.serverBase + "/_stub/sms?mobile=" + phone).openStream()) {
			return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8).trim();
		}
	}

	protected static <T extends Activity> T open(Class<T> screen, Intent intent) {
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	protected static <T extends Activity> T open(Class<T> screen) {
		return open(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
	}

	protected static void type(Activity a, int id, String text) {
		((TextView) a.findViewById(id)).setText(text);
	}

	protected static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Runs the main looper until the condition holds, giving background calls real time (10 s at most). */
	protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
		boolean met = condition.getAsBoolean();
		for (int i = 0; i < 200 && !met; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
			met = condition.getAsBoolean();
		}
		assertTrue(met);
	}

	protected static void awaitToast(String text) throws InterruptedException {
		waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** The activity the app started last (waiting for it), as the manifest resolves it. */
	protected static Intent awaitStarted() throws InterruptedException {
		Intent[] next = new Intent[1];
		waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
		return next[0];
	}

	protected static boolean shows(View v, String text) {
		if (v.getVisibility() != View.VISIBLE) return false;
		if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return true;
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
		}
		return false;
	}

	protected static void awaitShown(Activity a, String text) throws InterruptedException {
		waitFor(() -> shows(a.getWindow().getDecorView(), text));
	}
}
