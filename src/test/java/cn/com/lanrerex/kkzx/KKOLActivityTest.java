package cn.com.lanrerex.kkzx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TabHost;

import cn.com.lanrerex.community.main.JdscActivity;
import cn.com.lanrerex.patient.PatientJobTest;
import cn.com.lanrerex.patient.api.ApiClient;
import cn.com.lanrerex.patient.common.PatientApplication;
import cn.com.lanrerex.patient.common.UrlConfig;
import cn.com.lanrerex.patient.entity.Accounts;
import cn.com.lanrerex.youzan.H5Activity;

import com.lanrerex.kkol.R;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;


/** The main screen's five tabs, as a guest and logged in, each showing what the replacement server serves. */
// kkol.server comes from the build (pom.xml). The tall screen leaves the home page's record list room.
@Config(application = PatientApplication.class, qualifiers = "w360dp-h1280dp")
public class KKOLActivityTest extends PatientJobTest {

	@Test
	public void eachTabShowsWhatTheServerServes() throws Exception {
		String shopUrl = UrlConfig.serverBase + "/v2/category/19wcado4e";
		KKOLActivity main = Robolectric.buildActivity(KKOLActivity.class).setup().get();
		assertTrue(shows(tab(main, R.id.RadioButton1, HomePageActivity.class), "王建国")); // the doctors
		WebView shop = (WebView) tab(main, R.id.RadioButton2, H5Activity.class).findViewById(R.id.webview);
		assertEquals(shopUrl, shadowOf(shop).getLastLoadedUrl());
		assertTrue(shows(tab(main, R.id.RadioButton3, InformationListActivity.class), "每天走多少步最合适"));
		assertTrue(shows(tab(main, R.id.RadioButton4, JdscActivity.class), "高血压之家"));
		assertTrue(shows(tab(main, R.id.RadioButton5, UserCenterActivityTest.class), "用户登录"));

		PatientApplication app = (PatientApplication) RuntimeEnvironment.getApplication();
		app.saveLoginResult(ApiClient.getInstance().passwordLogin(new Accounts("", "123456", "13800138000", "", "")));
		main = Robolectric.buildActivity(KKOLActivity.class).setup().get();
		assertTrue(shows(tab(main, R.id.RadioButton5, UserCenterActivityTest.class), "张三")); // the profile
		assertTrue(shows(tab(main, R.id.RadioButton4, JdscActivity.class), "退  出")); // a circle the user joined
		WebView userShop = (WebView) tab(main, R.id.RadioButton2, H5Activity.class).findViewById(R.id.webview);
		assertTrue(await(() -> shopUrl.equals(shadowOf(userShop).getLastLoadedUrl()))); // after the shop's sign-in
	}

	/** Checks the tab's button and starts the tab's activity as a TabHost would (Robolectric's starts none). */
	private static Activity tab(KKOLActivity main, int button, Class<? extends Activity> expected) {
		main.findViewById(button).performClick();
		TabHost host = main.getTabHost();
		Intent intent = shadowOf(shadowOf(host).getCurrentTabSpec()).getContentAsIntent();
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(expected, intent).setup().get();
	}

	/** Waits up to 10 s (background calls to the server) for a visible text. */
	private static boolean shows(Activity activity, String text) throws InterruptedException {
		return await(() -> shows(activity.getWindow().getDecorView(), text));
	}

	private static boolean await(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 100; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			if (condition.getAsBoolean()) return true;
			Thread.sleep(50);
		}
		return false;
	}
}
