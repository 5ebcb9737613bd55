/*
 * Opens the message screen and checks that its list holds six rows and shows the expected sender
 * names in the first and last rows.
 */
package cn.com.lanrerex.community.dongtai;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import android.widget.TextView;

import cn.com.lanrerex.community.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {

	@Test
	public void showsTheSixMessagesWithTheirSenders() {
		MessageActivity activity = Robolectric.buildActivity(MessageActivity.class).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.listView);
		// Without a measure and layout the ListView creates no child views, and getChildAt(0)
		// would return null.
		list.measure(0, 0);
		list.layout(0, 0, 480, 4000);
		ShadowLooper.idleMainLooper();
		assertEquals(6, list.getAdapter().getCount());
		TextView firstUser = (TextView) list.getChildAt(0).findViewById(R.id.user_text);
		assertEquals("小妮子", firstUser.getText().toString());
		// The adapter builds row 5 directly, whether or not the layout created a view for it.
		TextView lastUser = (TextView) list.getAdapter().getView(5, null, list).findViewById(R.id.user_text);
		assertEquals("明星", lastUser.getText().toString());
	}
}
