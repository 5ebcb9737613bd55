package cn.com.lanrerex.community.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;

import cn.com.lanrerex.community.util.UserSession;
import cn.com.lanrerex.patient.common.PatientApplication;

import java.net.ServerSocket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/** Community tab: its recommended circles, as a guest and as the community id arrives. */
@RunWith(RobolectricTestRunner.class)
@Config(application = PatientApplication.class)
public class CircleFragmentTest {

	private static StubServer startServer() throws Exception {
		if (System.getProperty("kkol.server") == null) { // a free port, unless a setting names the server
			try (ServerSocket s = new ServerSocket(0)) {
				System.setProperty("kkol.server", "http://127.0.0.1:" + s.getLocalPort());
			}
		}
		return StubServer.start(Integer.parseInt(System.getProperty("kkol.server").replaceAll(".*:(\\d+).*", "$1")));
	}

	@Test
	public void recommendedCirclesSurviveTheNextLoad() throws Exception {
		StubServer server = startServer();
		JdscActivity activity = Robolectric.buildActivity(JdscActivity.class).setup().get();
		CircleFragment fragment = (CircleFragment) activity.fragments[JdscActivity.TAB_HOME];
		// A guest's resume loads the recommended circles at once; the community id arriving then
		// (LoginResponseListener) refreshes again, loading them 50 ms later.
		fragment.refreshCircleList();
		UserSession.setUserId("1");
		fragment.refreshCircleList();
		Thread.sleep(1500); // the server answers the first load meanwhile
		server.stop(); // the second load fails, so what shows is the first one's
		SystemClock.setCurrentTimeMillis(SystemClock.uptimeMillis() + 50); // its result and the next load are both due
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(4, fragment.recommendCircles.size());
	}

	@Test
	public void guestOpensARecommendedCircle() throws Exception {
		StubServer server = startServer();
		try {
			JdscActivity activity = Robolectric.buildActivity(JdscActivity.class).setup().get();
			CircleFragment fragment = (CircleFragment) activity.fragments[JdscActivity.TAB_HOME];
			for (int i = 0; i < 50 && fragment.recommendCircles.isEmpty(); i++) {
				Thread.sleep(100);
				shadowOf(Looper.getMainLooper()).idle();
			}
			fragment.recommendList.performItemClick(null, 0, 0);
			Intent open = shadowOf(activity).getNextStartedActivity();
			assertEquals(MainTabActivity.class.getName(), open.getComponent().getClassName());
			Robolectric.buildActivity(MainTabActivity.class, open).setup(); // its posts load with the guest's id 0
		} finally {
			server.stop();
		}
	}
}
