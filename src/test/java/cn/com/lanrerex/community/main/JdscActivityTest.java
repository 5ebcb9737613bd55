/*
 * Drives the community tab against the in-process server set up by CommunityServerTest. Tests log
 * in where they need to, switch the bottom radio tabs, and then wait on views, toasts or fields,
 * because each screen loads its data over background calls. The tests cover the notice feed
 * (unread badge, mark as read, opening the replier's page), a notice page that arrives after its
 * tab was left, and the post search.
 */
package cn.com.lanrerex.community.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.FragmentManager;
import android.widget.EditText;
import android.widget.RadioButton;

import cn.com.lanrerex.community.CommunityServerTest;
import cn.com.lanrerex.community.R;
import cn.com.lanrerex.community.dongtai.NoticeFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The community tab's 动态 (activity feed) and 更多 (post search) tabs. */
public class JdscActivityTest extends CommunityServerTest {

	@Test
	public void theFeedShowsANoticeOfAReplyMarksItReadAndOpensTheReplier() throws Exception {
		login();
		JdscActivity tab = Robolectric.buildActivity(JdscActivity.class).setup().get();
		((RadioButton) tab.findViewById(R.id.main_tab_dongtai)).setChecked(true);
		// The tab's content is created after it is checked, so the test waits until the view
		// exists before clicking it.
		await(() -> tab.findViewById(R.id.ll_dt_notice) != null);
		tab.findViewById(R.id.ll_dt_notice).performClick();
		assertTrue(shows(tab, "1")); // the unread badge
		assertTrue(shows(tab, "老李")); // the seed's reply to the member's post
		assertTrue(shows(tab, "回复了您"));
		tab.findViewById(R.id.dongtai_setread_tv).performClick();
		assertTrue(toasted("标为已读成功"));
		tab.findViewById(R.id.dongtai_photo_imgv).performClick();
		// getIntExtra returns 0 when the extra is missing, so 0 can never pass for the expected
		// user id.
		assertEquals(2, shadowOf(tab).getNextStartedActivity().getIntExtra("PERSON_PAGE_USERID", 0)); // 老李's homepage
	}

	@Test
	public void noticesLeftBeforeTheyArriveShowOnReturn() throws Exception {
		login();
		JdscActivity tab = Robolectric.buildActivity(JdscActivity.class).setup().get();
		((RadioButton) tab.findViewById(R.id.main_tab_dongtai)).setChecked(true);
		await(() -> tab.findViewById(R.id.ll_dt_notice) != null);
		FragmentManager tabs = tab.fragments[JdscActivity.TAB_DONGTAI].getChildFragmentManager();
		tab.findViewById(R.id.ll_dt_notice).performClick();
		// Running the pending transactions makes each tab switch happen now, so the notice tab is
		// shown and then left before its page can arrive.
		tabs.executePendingTransactions(); // the notice tab asks for its first page
		tab.findViewById(R.id.ll_dt_attention).performClick();
		tabs.executePendingTransactions(); // and is left before the page arrives
		NoticeFragment notices = (NoticeFragment) DongTaiFragment.tabFragments[1];
		// The unread count must still be recorded when the page lands while the notice tab is
		// hidden.
		assertTrue(await(() -> notices.unreadCount == 1));
		tab.findViewById(R.id.ll_dt_notice).performClick();
		assertTrue(shows(tab, "回复了您"));
	}

	@Test
	public void theSearchTabFindsAPostByItsTitle() throws Exception {
		JdscActivity tab = Robolectric.buildActivity(JdscActivity.class).setup().get();
		((RadioButton) tab.findViewById(R.id.main_tab_more)).setChecked(true);
		await(() -> tab.findViewById(R.id.etSearch) != null);
		((EditText) tab.findViewById(R.id.etSearch)).setText("食谱");
		// The search starts when tvCancel_Search is clicked, using the text typed just before.
		tab.findViewById(R.id.tvCancel_Search).performClick();
		assertTrue(shows(tab, "我的降压食谱"));
	}
}
