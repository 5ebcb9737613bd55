package cn.com.lanrerex.kkzx;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import cn.com.lanrerex.patient.common.PatientApplication;
import stubserver.StubServer;

/** The home page: the member's health-record timeline from the replacement server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = PatientApplication.class, qualifiers = "w360dp-h1280dp")
public class HomePageActivityTest {

	private StubServer server;

	@Before
	public void startServer() throws Exception {
		server = JobHelper.startServer();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	@Test
	public void showsTheMembersRecords() throws Exception {
		JobHelper.login();
		HomePageActivity home = JobHelper.start(HomePageActivity.class, new Intent());
		assertTrue(JobHelper.shows(home, "市第一医院"));
		assertTrue(JobHelper.shows(home, "市中医院"));
	}
}
