package cn.com.lanrerex.community.user;

import static org.junit.Assert.assertTrue;

import cn.com.lanrerex.community.CommunityServerTest;
import cn.com.lanrerex.community.R;

import org.junit.Test;

/** My community centre: my posts, the daily sign-in, the points it earns and the grade rules. */
public class UserCenterActivityTest extends CommunityServerTest {

	@Test
	public void signingInAddsPointsThatMyPointsList() throws Exception {
		login();
		UserCenterActivity centre = open(UserCenterActivity.class, null);
		assertTrue(shows(centre, "空腹血糖 6.1 要紧吗"));
		assertTrue(shows(centre, "当前积分:10")); // two posts
		centre.findViewById(R.id.tvSign).performClick();
		assertTrue(toasted("签到成功，积分+5"));
		centre.findViewById(R.id.tvMyJifen).performClick();
		assertTrue(shows(next(centre, MyJifenActivity.class), "15"));
		centre.findViewById(R.id.rlGradeRules).performClick();
		assertTrue(shows(next(centre, GradeRulesActivity.class), "达人"));
	}
}
