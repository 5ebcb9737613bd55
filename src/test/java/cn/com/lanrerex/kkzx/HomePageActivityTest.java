package cn.com.lanrerex.kkzx;

import cn.com.lanrerex.patient.PatientJobTest;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** The home page: the member's health-record timeline from the replacement server. */
@Config(qualifiers = "w360dp-h1280dp")
public class HomePageActivityTest extends PatientJobTest {

	@Test
	public void showsTheMembersRecords() throws Exception {
		logIn();
		HomePageActivity home = open(HomePageActivity.class);
		awaitShown(home, "市第一医院");
		awaitShown(home, "市中医院");
	}
}
