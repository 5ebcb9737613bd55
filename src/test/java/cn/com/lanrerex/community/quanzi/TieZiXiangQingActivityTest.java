/*
 * Drives the post-detail screen as a logged-in member. openPost opens post 1 of circle 1, then the
 * test checks the body text, clicks praise and report and checks each toast, and follows the reply
 * button into ReplyPostActivity to submit a reply. openPost builds a new screen on each call, so
 * the last check runs on a freshly created screen and not on the one that was clicked.
 */
package cn.com.lanrerex.community.quanzi;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import cn.com.lanrerex.community.CommunityServerTest;
import cn.com.lanrerex.community.R;
import cn.com.lanrerex.community.main.ReplyPostActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Reading a post: its text, praise, complaint and a reply that then shows under it. */
public class TieZiXiangQingActivityTest extends CommunityServerTest {

	private static TieZiXiangQingActivity openPost() {
		return open(TieZiXiangQingActivity.class, new Intent(RuntimeEnvironment.getApplication(), TieZiXiangQingActivity.class)
				.putExtra("POST_DETAIL_ID", 1).putExtra("CIRCLE_ID", 1).putExtra("POST_DETAIL_CONTENT", "我的降压食谱"));
	}

	@Test
	public void aPostShowsItsTextTakesPraiseAComplaintAndAReply() throws Exception {
		login();
		TieZiXiangQingActivity post = openPost();
		assertTrue(shows(post, "芹菜、木耳、燕麦，大家还有什么推荐？"));
		post.findViewById(R.id.tvPraise).performClick();
		assertTrue(toasted("点赞成功"));
		post.findViewById(R.id.jubao_text).performClick();
		assertTrue(toasted("举报成功"));
		post.findViewById(R.id.tiezi_xiangqing_reply_btn).performClick();
		ReplyPostActivity reply = next(post, ReplyPostActivity.class);
		((EditText) reply.findViewById(R.id.content_edit)).setText("多吃蔬菜");
		reply.findViewById(R.id.btn_right).performClick();
		assertTrue(toasted("回复成功"));
		// The reply is looked for on this new screen, so it cannot come from state still held by
		// the first one.
		assertTrue(shows(openPost(), "多吃蔬菜"));
	}
}
