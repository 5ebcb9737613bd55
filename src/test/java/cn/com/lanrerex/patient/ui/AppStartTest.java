/*
 * Starts the app the way a launcher does and follows the first run through the guide pages, the
 * tab screen, and the login from the personal tab, then checks the compulsory update dialog.
 * launch resolves the launcher intent to an InitActivity. tab builds each tab's activity from its
 * tab spec intent. settle alternates main looper idles with short sleeps so that work on other
 * threads can post back. Activities a screen starts are caught with awaitStarted and then built by
 * hand with Robolectric.
 */
package cn.com.lanrerex.patient.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.TabHost;
import android.widget.TextView;

import cn.com.lanrerex.kkzx.HomePageActivity;
import cn.com.lanrerex.kkzx.InformationListActivity;
import cn.com.lanrerex.kkzx.KKOLActivity;
import cn.com.lanrerex.kkzx.UserCenterActivityTest;
import cn.com.lanrerex.kkzx.UserLoginActivity;
import cn.com.lanrerex.community.main.JdscActivity;
import cn.com.lanrerex.patient.PatientJobTest;
import cn.com.lanrerex.patient.common.UrlConfig;
import cn.com.lanrerex.youzan.H5Activity;

import com.lanrerex.kkol.R;

import java.io.File;
import java.net.URL;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


/** The app's start as the start command runs it (launcher intent, the manifest's Application), against the replacement server. */
public class AppStartTest extends PatientJobTest {

	@Test
	public void startsThroughTheGuideLogsInAndShowsTheTabs() throws Exception {
		Activity init = launch();
		ViewPager guide = (ViewPager) init.findViewById(R.id.ViewPager);
		// Stepping through every page after the first reaches the last guide page, after which the
		// start screen is expected to open KKOLActivity.
		for (int page = 1; page < guide.getAdapter().getCount(); page++) guide.setCurrentItem(page);
		Intent main = awaitStarted();
		assertEquals(KKOLActivity.class.getName(), main.getComponent().getClassName());
		File nutrition = new File(RuntimeEnvironment.getApplication().getFilesDir(), "YYBK");
		waitFor(nutrition::exists);

		KKOLActivity tabs = Robolectric.buildActivity(KKOLActivity.class, main).setup().get();
		tab(tabs, R.id.RadioButton2, H5Activity.class);
		tab(tabs, R.id.RadioButton3, InformationListActivity.class);
		tab(tabs, R.id.RadioButton4, JdscActivity.class);
		tab(tabs, R.id.RadioButton1, HomePageActivity.class);
		ActivityController<? extends Activity> mine = tab(tabs, R.id.RadioButton5, UserCenterActivityTest.class);
		// With nobody logged in, the personal tab shows 用户登录 in place of a name.
		assertEquals("用户登录", text(mine.get(), R.id.user_login));
		mine.get().findViewById(R.id.ImageView1).performClick();
		Intent loginIntent = awaitStarted();
		assertEquals(UserLoginActivity.class.getName(), loginIntent.getComponent().getClassName());

		// The tab is paused while the login screen runs and resumed afterwards; the name 张三 is
		// checked only after that resume.
		mine.pause();
		Activity login = Robolectric.buildActivity(UserLoginActivity.class, loginIntent).setup().get();
		((TextView) login.findViewById(R.id.editText1)).setText("13800138000");
		((TextView) login.findViewById(R.id.editText2)).setText("123456");
		login.findViewById(R.id.textView4).performClick();
		waitFor(login::isFinishing);
		settle();
		mine.resume();
		assertEquals("张三", text(mine.get(), R.id.user_login));
	}

	@Test
	public void aCompulsoryUpdateCannotBeSkipped() throws Exception {
		// Opening and closing the stream sends the request that sets version 2 as compulsory on
		// the test server; the response body is not read.
		new URL(UrlConfig.serverBase + "/_stub/app?version=2&must=true").openStream().close();
		// versionCode 1 goes into the app's preferences file before launch, and with version 2 on
		// the server the start screen is expected to show the update dialog awaited next.
		RuntimeEnvironment.getApplication().getSharedPreferences("com.lanrerex.doctor.user", 0).edit().putInt("versionCode", 1).commit();
		Activity init = launch();
		waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		Dialog update = ShadowDialog.getLatestDialog();

		// A full back press, key down then key up, must leave the dialog showing.
		for (int action : new int[] { KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP }) {
			update.dispatchKeyEvent(new KeyEvent(action, KeyEvent.KEYCODE_BACK));
		}
		// After the right button the dialog must still show, a toast must say the update is
		// required, no activity may start and the start screen must stay open.
		update.findViewById(R.id.simple_dialog_right).performClick();
		settle();
		assertTrue(update.isShowing());
		assertEquals("您当前版本过旧，必须升级后使用", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		assertFalse(init.isFinishing());
	}

	private static Activity launch() throws ClassNotFoundException {
		Application app = RuntimeEnvironment.getApplication();
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// The class is taken from the launcher intent's component, so this follows whatever the
		// manifest names as launcher; the assertion below requires it to be InitActivity.
		Activity init = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
		assertTrue(init instanceof InitActivity);
		return init;
	}

	/** Checks a tab's radio button and starts its activity, as LocalActivityManager would (Robolectric starts none). */
	private static ActivityController<? extends Activity> tab(KKOLActivity tabs, int button, Class<? extends Activity> expected) throws InterruptedException {
		// The click switches the tab host to this tab, and the current spec's content intent names
		// the activity to build.
		tabs.findViewById(button).performClick();
		TabHost host = tabs.getTabHost();
		Intent intent = shadowOf(shadowOf(host).getCurrentTabSpec()).getContentAsIntent();
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		// setup runs create, start and resume on the child; settle then lets its first loads post
		// back.
		ActivityController<? extends Activity> child = Robolectric.buildActivity(expected, intent).setup();
		settle();
		return child;
	}

	/**
	 * Ten rounds of an idle and a 50 ms sleep, about half a second in all, so results posted by
	 * other threads are run by a later idle.
	 */
	private static void settle() throws InterruptedException {
		for (int i = 0; i < 10; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
	}
}
