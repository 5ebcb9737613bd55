package cn.com.lanrerex.kkzx;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.annotation.Config;


/** The home page: the member's health-record timeline from the replacement server. */
@Config(qualifiers = "w360dp-h1280dp")
public class HomePageActivityTest extends JobHelper {

	@Test
	public void showsTheMembersRecords() throws Exception {
		login();
		HomePageActivity home = start(HomePageActivity.class, new Intent());
		assertTrue(shows(home, "市第一医院"));
		assertTrue(shows(home, "市中医院"));
	}
}
