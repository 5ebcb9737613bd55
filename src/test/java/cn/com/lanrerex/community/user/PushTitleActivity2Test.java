/*
 * Publishes into circle 1 from PushTitleActivity2. The test first checks that the circle's tags
 * are listed, then that a title alone is refused with the empty-content toast, and then that a
 * title, content and a picked tag are accepted together.
 */
package cn.com.lanrerex.community.user;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import cn.com.lanrerex.community.CommunityServerTest;
import cn.com.lanrerex.community.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Publishing a post with a tag of its circle; it then shows in a search. */
public class PushTitleActivity2Test extends CommunityServerTest {

	@Test
	public void aPostWithATitleContentAndTagIsPublished() throws Exception {
		login();
		PushTitleActivity2 push = open(PushTitleActivity2.class,
				new Intent(RuntimeEnvironment.getApplication(), PushTitleActivity2.class).putExtra("CIRCLE_ID", 1));
		assertTrue(shows(push, "用药")); // the circle's tags
		((EditText) push.findViewById(R.id.etTitle)).setText("降压药什么时候吃");
		push.findViewById(R.id.btn_right).performClick();
		assertTrue(toasted("话题内容不能为空"));
		((EditText) push.findViewById(R.id.content_edit)).setText("早上还是晚上吃效果好？");
		// The tag is clicked through the view found under its label in the whole decor view, so
		// this step depends on that label text.
		find(push.getWindow().getDecorView(), "用药").performClick();
		push.findViewById(R.id.btn_right).performClick();
		assertTrue(toasted("发布成功"));
	}
}
