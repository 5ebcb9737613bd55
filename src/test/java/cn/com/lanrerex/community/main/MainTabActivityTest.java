/*
 * Opens one circle's screen with its id, title, description and icon url passed as extras. As a
 * logged-in member, the test sees the posts, signs in once and is refused the second time, and
 * opens the detail and experts screens. As a guest, it is told to log in before signing in.
 */
package cn.com.lanrerex.community.main;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import cn.com.lanrerex.community.CommunityServerTest;
import cn.com.lanrerex.community.R;
import cn.com.lanrerex.community.quanzi.QuanZiXiangQingActivity;
import cn.com.lanrerex.community.user.SuperManHomeActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** One circle: its posts, the daily sign-in, its detail and the community's experts. */
public class MainTabActivityTest extends CommunityServerTest {

	private static MainTabActivity openCircle() {
		// The description extra is what the detail screen shows later; the icon url is left empty.
		return open(MainTabActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainTabActivity.class).putExtra("CIRCLE_ID", 1)
				.putExtra("CIRCLE_TITLE", "高血压之家").putExtra("CIRCLE_CONTENT", "一起把血压管起来").putExtra("CIRCLE_ICON_URL", ""));
	}

	@Test
	public void aMemberSeesThePostsSignsInOnceADayAndOpensTheDetailAndExperts() throws Exception {
		login();
		MainTabActivity circle = openCircle();
		assertTrue(shows(circle, "我的降压食谱"));
		circle.findViewById(R.id.tvSign).performClick();
		assertTrue(toasted("签到成功，积分+5"));
		circle.findViewById(R.id.tvSign).performClick();
		assertTrue(toasted("今天已经签到过了"));
		circle.findViewById(R.id.user_lin).performClick();
		// next first asserts that the last started activity is the detail screen, then builds that
		// screen from its intent.
		assertTrue(shows(next(circle, QuanZiXiangQingActivity.class), "一起把血压管起来")); // the description
		circle.findViewById(R.id.tvSuperMan).performClick();
		assertTrue(shows(next(circle, SuperManHomeActivity.class), "小张"));
	}

	@Test
	public void aGuestSeesTheExpertsAndIsToldToLogInToSignIn() throws Exception {
		MainTabActivity circle = openCircle();
		circle.findViewById(R.id.tvSign).performClick();
		assertTrue(toasted("请先登录"));
		circle.findViewById(R.id.tvSuperMan).performClick();
		// The guest's experts screen is expected to show a different name from the member's.
		assertTrue(shows(next(circle, SuperManHomeActivity.class), "老李"));
	}
}
