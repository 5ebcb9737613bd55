package cn.com.lanrerex.community.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import cn.com.lanrerex.community.CommunityServerTest;
import cn.com.lanrerex.community.R;

import org.junit.Test;

/** Circle categories and the circles waiting to be created. */
public class QuanZiActivityTest extends CommunityServerTest {

	@Test
	public void aCategoryListsItsCirclesAndAWaitingCircleTakesOneVoteAUser() throws Exception {
		login();
		QuanZiActivity categories = open(QuanZiActivity.class, null);
		assertTrue(shows(categories, "糖友互助")); // a circle of the first category
		categories.findViewById(R.id.btn_right).performClick();
		DaiChuangJianQuanZiActivity waiting = next(categories, DaiChuangJianQuanZiActivity.class);
		assertTrue(shows(waiting, "失眠互助"));
		find(waiting.getWindow().getDecorView(), "0人").performClick();
		assertTrue(shows(waiting, "1人"));
		// the tapped button (the first row's, not the last bound one's) turns to the voted colour
		assertEquals(R.drawable.sjhy_dianzan_daichuangjian_light,
				shadowOf(find(waiting.getWindow().getDecorView(), "1人").getBackground()).getCreatedFromResId());
		find(waiting.getWindow().getDecorView(), "1人").performClick();
		assertTrue(toasted("不能重复点赞"));
	}
}
