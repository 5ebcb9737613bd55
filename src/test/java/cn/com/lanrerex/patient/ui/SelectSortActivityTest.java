/*
 * Opens SelectSortActivity under PatientApplication and checks that picking an order finishes the
 * screen with result code 4, giving the order's code and name as PXBH and PXMC extras. Six options
 * are listed, and the one at position 3 is 价格 with code "30".
 */
package cn.com.lanrerex.patient.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import cn.com.lanrerex.patient.common.PatientApplication;

import com.lanrerex.kkol.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** Choosing how the doctor list is sorted: the chosen order goes back to the list page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = PatientApplication.class)
public class SelectSortActivityTest {
	@Test
	public void pickingPriceAscendingReturnsItsSortCode() {
		ActivityController<SelectSortActivity> controller = Robolectric.buildActivity(SelectSortActivity.class).setup();
		SelectSortActivity activity = controller.get();
		ListView list = (ListView) activity.findViewById(R.id.listView1);
		assertEquals(6, list.getAdapter().getCount());

		// performItemClick needs a row view; getView builds the one for position 3, which is
		// passed with position 3 and id 3.
		list.performItemClick(list.getAdapter().getView(3, null, list), 3, 3);

		// The result code and intent are read through the activity's shadow, because the screen
		// finishes itself after the pick.
		ShadowActivity shadow = Shadows.shadowOf(activity);
		assertTrue(activity.isFinishing());
		assertEquals(4, shadow.getResultCode());
		assertEquals("30", shadow.getResultIntent().getStringExtra("PXBH"));
		assertEquals("价格", shadow.getResultIntent().getStringExtra("PXMC"));
	}
}
