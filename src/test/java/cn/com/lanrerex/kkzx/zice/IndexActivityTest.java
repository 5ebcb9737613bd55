/*
 * Opens the self-test page from the user centre and checks the JKZC JavaScript interface that
 * IndexActivity registers on its WebView. A StubServer listens on the port taken from
 * UrlConfig.serverBase so that the page URL can really be fetched, and it is stopped in finally
 * whatever the outcome. Each bridge call is checked by the activity or toast it produces, with
 * OnFinish last because it closes the page.
 */
package cn.com.lanrerex.kkzx.zice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import cn.com.lanrerex.kkzx.UserCenterActivityTest;
import cn.com.lanrerex.patient.base.BaseActivity;
import cn.com.lanrerex.patient.common.PatientApplication;
import cn.com.lanrerex.patient.common.UrlConfig;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = PatientApplication.class)
public class IndexActivityTest {

	/** Mine → 自测 shows the server's last-result page; the page's JKZC bridge opens the plans and the diet, and closes. */
	@Test
	public void theSelfTestPageAndItsBridge() throws Exception {
		// BaseActivity.preferences is static, so it is cleared to keep state left by an earlier
		// test out of this one.
		BaseActivity.preferences = null;
		StubServer server = StubServer.start(Integer.parseInt(UrlConfig.serverBase.replaceAll(".*:(\\d+).*", "$1")));
		try {
			opensThePageAndFollowsTheBridge();
		} finally {
			server.stop();
		}
	}

	private static void opensThePageAndFollowsTheBridge() throws Exception {
		UserCenterActivityTest mine = Robolectric.buildActivity(UserCenterActivityTest.class).setup().get();
		// The 自测 tab of the user centre starts IndexActivity; the recorded intent is replayed to
		// build it.
		mine.findViewById(com.lanrerex.kkol.R.id.my_zice_play_tab).performClick();
		Intent open = shadowOf(mine).getNextStartedActivity();
		IndexActivity index = Robolectric.buildActivity(IndexActivity.class, open).setup().get();
		WebView web = (WebView) index.findViewById(R.id.webview);
		String url = shadowOf(web).getLastLoadedUrl();
		// The loaded URL must be the LastResult API with an HYBH query; passing url as the message
		// shows the actual value on failure.
		assertTrue(url, url.startsWith(UrlConfig.serverBase + "/apiGene/JKZC/LastResult?HYBH="));
		try (InputStream in = new URL(url).openStream()) {
			// The page is fetched from the server and decoded as UTF-8; with no saved results it
			// must contain 暂无自测记录.
			assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("暂无自测记录"));
		}

		// The bridge is registered as a JsBridge under the name JKZC, so its methods can be called
		// directly, as the page's script would call them.
		IndexActivity.JsBridge bridge = (IndexActivity.JsBridge) shadowOf(web).getJavascriptInterface("JKZC");
		bridge.OnHealthPlan();
		assertEquals(HealthPalyListActivity.class.getName(), shadowOf(index).getNextStartedActivity().getComponent().getClassName());
		bridge.OnDietPlan();
		assertEquals("cn.com.lanrerex.kkzx.DietMainActivity", shadowOf(index).getNextStartedActivity().getComponent().getClassName());
		bridge.OnAddReport("SB01");
		assertEquals("添加报告SB01", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
		bridge.OnFinish();
		// OnFinish takes effect only once the main looper runs, so the looper is idled before
		// isFinishing is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(index.isFinishing());
	}
}
