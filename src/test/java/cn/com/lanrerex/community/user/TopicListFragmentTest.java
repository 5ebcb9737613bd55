/*
 * Opens the community screen without logging in, switches to the category tab, and checks a post
 * in the topic list. It then clicks another post's row and checks the text shown on the detail
 * screen that the row started.
 */
package cn.com.lanrerex.community.user;

import static org.junit.Assert.assertTrue;

import cn.com.lanrerex.community.CommunityServerTest;
import cn.com.lanrerex.community.R;
import cn.com.lanrerex.community.main.JdscActivity;
import cn.com.lanrerex.community.quanzi.TieZiXiangQingActivity;

import org.junit.Test;

/** The topic list: every circle's posts, newest first; a row opens its post. */
public class TopicListFragmentTest extends CommunityServerTest {

	@Test
	public void aTopicRowOpensItsPost() throws Exception {
		JdscActivity community = open(JdscActivity.class, null);
		community.findViewById(R.id.main_tab_catagory).performClick();
		assertTrue(shows(community, "空腹血糖 6.1 要紧吗"));
		((android.view.View) find(community.getWindow().getDecorView(), "每天量血压的时间").getParent()).performClick(); // its row
		assertTrue(shows(next(community, TieZiXiangQingActivity.class), "早晚各一次，记在本子上。"));
	}
}
