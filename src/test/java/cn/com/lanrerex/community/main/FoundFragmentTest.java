/*
 * Hosts the discover fragment in a bare FragmentActivity and clicks its experts row. It then
 * checks that this starts the experts activity, builds that activity from the recorded intent, and
 * checks that its list has six rows with the expected name in the first.
 */
package cn.com.lanrerex.community.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.lanrerex.community.R;
import cn.com.lanrerex.community.faxian.KangKangDaRenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Discover page: the experts row opens the (sample) experts list. */
@RunWith(RobolectricTestRunner.class)
public class FoundFragmentTest {

	@Test
	public void expertsRowOpensTheSampleExpertsList() {
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		FoundFragment fragment = new FoundFragment();
		// commit only schedules the transaction; running the pending transactions at once attaches
		// the fragment, so getView is not null on the next line.
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
		host.getSupportFragmentManager().executePendingTransactions();

		fragment.getView().findViewById(R.id.kangkangdaren_relative).performClick();

		// Robolectric records the start instead of launching anything, so the test builds the
		// target itself from the recorded intent.
		Intent started = shadowOf(host).getNextStartedActivity();
		assertEquals(KangKangDaRenActivity.class.getName(), started.getComponent().getClassName());
		KangKangDaRenActivity experts = Robolectric.buildActivity(KangKangDaRenActivity.class, started).setup().get();
		ListView list = (ListView) experts.findViewById(R.id.listView);
		assertEquals(6, list.getAdapter().getCount());
		TextView name = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.user_text);
		assertEquals("小妮子", name.getText().toString());
	}
}
