package cn.com.lanrerex.community;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.lanrerex.community.util.UserSession;
import cn.com.lanrerex.patient.common.PatientApplication;
import cn.com.lanrerex.patient.common.UrlConfig;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Community screens against the replacement server in this process (kkol.server comes from the build). */
@RunWith(RobolectricTestRunner.class)
@Config(application = PatientApplication.class, qualifiers = "w360dp-h1280dp")
public abstract class CommunityServerTest {

	private StubServer server;

	@Before
	public void startServer() throws Exception {
		server = StubServer.start(Integer.parseInt(UrlConfig.serverBase.replaceAll(".*:(\\d+).*", "$1")));
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** 13800138000 as the community knows it once logged in: member HY1001, community user 1. */
	protected static void login() {
		UserSession.setMemberId("HY1001");
		UserSession.setUserId("1");
		UserSession.setNickName("小张");
	}

	protected static <T extends Activity> T open(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Opens the screen the activity started last, after checking which it is. */
	protected static <T extends Activity> T next(Activity from, Class<T> expected) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		return open(expected, intent);
	}

	/** Waits up to 10 s (background calls to the server) for the condition. */
	protected static boolean await(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		do {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(50);
		} while (!condition.getAsBoolean() && System.currentTimeMillis() < end);
		return condition.getAsBoolean();
	}

	protected static boolean shows(Activity activity, String text) throws InterruptedException {
		return await(() -> find(activity.getWindow().getDecorView(), text) != null);
	}

	protected static boolean toasted(String text) throws InterruptedException {
		return await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** The first visible text view showing the text, or null. */
	protected static TextView find(View v, String text) {
		if (v.getVisibility() != View.VISIBLE) return null;
		if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return (TextView) v;
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			TextView found = find(((ViewGroup) v).getChildAt(i), text);
			if (found != null) return found;
		}
		return null;
	}
}
