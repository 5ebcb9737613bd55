/*
 * Exercises two paths into the private chat for a logged-in member. The first opens ToChatActivity
 * for user 2 directly and checks that its expression panel opens. The second goes through
 * PersonHomepageActivity, where the message button is refused with a toast until the follow button
 * has been clicked; after that the button starts ToChatActivity, and a sent message appears in it.
 */
package cn.com.lanrerex.community.user;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import cn.com.lanrerex.community.CommunityServerTest;
import cn.com.lanrerex.community.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Another user's homepage: following them opens the private chat, where a message is sent and shows. */
public class PersonHomepageActivityTest extends CommunityServerTest {

	@Test
	public void theChatsExpressionButtonOpensItsPanel() throws Exception {
		login();
		ToChatActivity chat = open(ToChatActivity.class, new Intent(RuntimeEnvironment.getApplication(), ToChatActivity.class)
				.putExtra("PRIVATE_CHAT_ID", 2).putExtra("PRIVATE_CHAT_NICKNAME", "老李"));
		chat.findViewById(R.id.m_send_comment_add_btn).performClick(); // nothing has focus yet
		// The visibility is checked through await with a condition, not read once straight after
		// the click.
		assertTrue(await(() -> chat.findViewById(R.id.m_send_face_layout).getVisibility() == View.VISIBLE));
	}

	@Test
	public void followingAUserLetsAMessageThroughToThem() throws Exception {
		login();
		PersonHomepageActivity home = open(PersonHomepageActivity.class, new Intent(RuntimeEnvironment.getApplication(),
				PersonHomepageActivity.class).putExtra("PERSON_PAGE_USERID", 2).putExtra("PERSON_PAGE_USERNAME", "老李"));
		assertTrue(shows(home, "每天量血压的时间"));
		home.findViewById(R.id.btn_right).performClick();
		assertTrue(toasted("亲,要关注对方后才可以发私信哦"));
		home.findViewById(R.id.btnAttention).performClick();
		// The follow button's text changing to 取消关注 is what this step relies on; the second click
		// on btn_right needs the follow to have taken effect.
		assertTrue(shows(home, "取消关注"));
		home.findViewById(R.id.btn_right).performClick();
		ToChatActivity chat = next(home, ToChatActivity.class);
		EditText body = (EditText) chat.findViewById(R.id.m_send_comment_body);
		body.setText("你好老李");
		chat.findViewById(R.id.m_send_comment_send_btn).performClick();
		assertTrue(shows(chat, "你好老李"));
	}
}
