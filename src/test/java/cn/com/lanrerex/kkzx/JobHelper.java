package cn.com.lanrerex.kkzx;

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

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/** What the kkzx job tests share: the replacement server in process, the seeded user's login, screens and waits. */
@RunWith(RobolectricTestRunner.class)
@Config(application = PatientApplication.class)
abstract class JobHelper {

	private StubServer server;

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

	/** Logs the seeded user in as the login screen does. */
	static PatientApplication login() throws Exception {
		PatientApplication app = (PatientApplication) RuntimeEnvironment.getApplication();
		app.saveLoginResult(ApiClient.getInstance().passwordLogin(new Accounts("", "123456", "13800138000", "", "")));
		return app;
	}

	static <T extends Activity> T start(Class<T> screen, Intent intent) {
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** Starts the activity the screen started last, with its intent. */
	static Activity next(Activity from) throws Exception {
		Intent intent = shadowOf(from).getNextStartedActivity();
		@SuppressWarnings("unchecked")
		Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		return start(screen, intent);
	}

	/** Waits up to 10 s (background calls to the server) for a visible text that contains the words. */
	static boolean shows(Activity activity, String text) throws InterruptedException {
		return await(() -> find(activity.getWindow().getDecorView(), text));
	}

	static boolean await(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 100; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			if (condition.getAsBoolean()) return true;
			Thread.sleep(50);
		}
		return false;
	}

	static boolean find(View v, String text) {
		if (v.getVisibility() != View.VISIBLE) return false;
		if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return true;
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			if (find(((ViewGroup) v).getChildAt(i), text)) return true;
		}
		return false;
	}
}
