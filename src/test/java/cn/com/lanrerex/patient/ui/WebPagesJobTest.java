/*
 * Checks that the help topic, agreement and wallet ad screens load addresses on the test server,
 * and that those addresses serve the expected page. page reads the WebView's last loaded address
 * and requires it to start with UrlConfig.serverBase. It then fetches that address itself and
 * returns the body as UTF-8 text.
 */
package cn.com.lanrerex.patient.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import cn.com.lanrerex.patient.PatientJobTest;
import cn.com.lanrerex.patient.common.UrlConfig;

import com.lanrerex.kkol.R;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

/** The help, agreement and pushed/ad web pages open whole addresses that the server serves. */
public class WebPagesJobTest extends PatientJobTest {

	private static String page(Activity screen) throws Exception {
		String url = shadowOf((WebView) screen.findViewById(R.id.webView1)).getLastLoadedUrl();
		// The address is the assertion message, so a failure shows what the WebView actually
		// loaded.
		assertTrue(url, url.startsWith(UrlConfig.serverBase));
		try (InputStream in = new URL(url).openStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	@Test
	public void helpAgreementAndAdPagesLoadFromTheServer() throws Exception {
		AppHelpActivity help = open(AppHelpActivity.class);
		// relativeLayout8 is the topic titled 收不到验证码怎么办; the help and agreement pages are opened
		// before logIn, and the wallet ad only after it.
		help.findViewById(R.id.relativeLayout8).performClick();
		Intent topic = awaitStarted();
		assertEquals("收不到验证码怎么办", topic.getStringExtra("Title"));
		assertTrue(page(open(HelpWebActivity.class, topic)).contains("sbdyzm"));

		assertTrue(page(open(AgreementActivity.class)).contains("用户协议"));

		logIn();
		MyCaiWuActivity wallet = open(MyCaiWuActivity.class);
		ViewGroup[] ad = new ViewGroup[1];
		// The one-element array lets the lambda keep the pager; the first ad is clicked once the
		// pager has a child.
		waitFor(() -> (ad[0] = (ViewGroup) wallet.findViewById(R.id.ViewPager1)).getChildCount() > 0);
		View first = ad[0].getChildAt(0);
		first.performClick();
		Intent adPage = awaitStarted();
		assertEquals(ShowPushWebViewActivity.class.getName(), adPage.getComponent().getClassName());
		assertTrue(page(open(ShowPushWebViewActivity.class, adPage)).contains("kkol_tjbg"));
	}
}
