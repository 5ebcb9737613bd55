/*
 * Builds the two report print pages on a BaseActivity whose intent carries the report extras, then
 * checks what each page does when its action runs. The download page builds a report URL from
 * UrlConfig's prefix and opens it in the browser; reload clears it. The computer-print page shows
 * the query password and counts it down on the main looper, hiding it when time runs out or when
 * the countdown is stopped. Idling Robolectric's main looper advances the fake clock, which drives
 * the countdown.
 */
package cn.com.lanrerex.patient.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import cn.com.lanrerex.patient.base.BaseActivity;
import cn.com.lanrerex.patient.common.PatientApplication;
import cn.com.lanrerex.patient.common.UrlConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The two print pages: download link and the query password shown for a limited time. */
@RunWith(RobolectricTestRunner.class)
@Config(application = PatientApplication.class)
public class PrintPagesTest {

	/**
	 * The pages read these extras from the activity's intent. BGBH contains a space so the
	 * encoding of the URL can be checked.
	 */
	private BaseActivity activity() {
		Intent intent = new Intent();
		intent.putExtra("YYBH", "H001");
		intent.putExtra("BGBH", "R 42");
		intent.putExtra("CXMM", "8888");
		intent.putExtra("XM", "张三");
		intent.putExtra("HYBH", "M1");
		intent.putExtra("SJHM", "13800000000");
		// Only create() is run, which is enough for the pages to read the intent and inflate
		// views.
		return Robolectric.buildActivity(BaseActivity.class, intent).create().get();
	}

	@Test
	public void downloadOpensTheReportLinkInTheBrowser() {
		BaseActivity activity = activity();
		// The prefix is a static that the page reads when it builds the URL, so it is set before
		// buildDownloadUrl is called.
		UrlConfig.downloadUrlPrefix = "http://127.0.0.1:8080/down.aspx?id=";
		DownloadPage page = new DownloadPage(activity);
		// BGBH "R 42" is form-encoded to R+42 after the prefix, followed by YYBH and CXMM from the
		// intent.
		assertEquals("http://127.0.0.1:8080/down.aspx?id=R+42&YYBH=H001&CXMM=8888", page.buildDownloadUrl());
		// createView must run before onAction, because onAction shows messageView, which is only
		// set up here.
		page.createView(new FrameLayout(activity));

		page.onAction();

		// The link is opened through a started ACTION_VIEW intent, which the shadow records.
		Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals(page.buildDownloadUrl(), started.getDataString());
		assertEquals(View.VISIBLE, page.messageView.getVisibility());

		// reload forgets the last URL and hides the message again.
		page.reload();
		assertNull(page.getLastUrl());
		assertEquals(View.GONE, page.messageView.getVisibility());
	}

	@Test
	public void computerPrintShowsThePasswordThenHidesIt() {
		BaseActivity activity = activity();
		ComputerPrintPage page = new ComputerPrintPage(activity);
		page.createView(new FrameLayout(activity));
		assertFalse(page.isCounting());

		// Starting the action shows the password with the time left and begins the countdown.
		page.onAction();
		assertTrue(page.isCounting());
		assertTrue(page.messageView.getText().toString().contains("查询密码：8888"));
		assertTrue(page.messageView.getText().toString().contains("120 秒"));

		// Three seconds of fake time pass, so three ticks run and the remaining count drops by 3.
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		assertEquals(ComputerPrintPage.SHOW_SECONDS - 3, page.getRemaining());

		// A further SHOW_SECONDS of idle time carries the clock past the end, so the countdown
		// stops and the message is hidden.
		ShadowLooper.idleMainLooper(ComputerPrintPage.SHOW_SECONDS, TimeUnit.SECONDS);
		assertFalse(page.isCounting());
		assertEquals(View.GONE, page.messageView.getVisibility());
	}

	@Test
	public void stopCountdownHidesAtOnce() {
		BaseActivity activity = activity();
		ComputerPrintPage page = new ComputerPrintPage(activity);
		page.createView(new FrameLayout(activity));
		page.onAction();
		// Stopping early hides the message at once, without waiting for the timer.
		page.stopCountdown();
		assertFalse(page.isCounting());
		assertEquals(View.GONE, page.messageView.getVisibility());
	}
}
