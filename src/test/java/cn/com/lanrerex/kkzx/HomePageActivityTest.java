package cn.com.lanrerex.kkzx;

import cn.com.lanrerex.patient.PatientJobTest;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** The home page: the member's health-record timeline from the replacement server. */
@Config(qualifiers = "w360dp-h1280dp")
public class HomePageActivityTest extends PatientJobTest {

	@Test
	public void showsTheMembersRecordsOfEachKind() throws Exception {
		logIn();
		HomePageActivity home = open(HomePageActivity.class);
		awaitShown(home, "R0001"); // checkup reports
		awaitShown(home, "R0002");
		awaitShown(home, "JY0001"); // a lab sheet
		awaitShown(home, "BL0001"); // a case history
		awaitShown(home, "CF0001"); // a prescription
	}
}
