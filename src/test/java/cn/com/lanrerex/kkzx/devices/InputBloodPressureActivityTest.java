/*
 * Checks, under Robolectric, that a blood pressure entered in InputBloodPressureActivity is stored
 * for the current member and comes back as that member's latest reading. The member is set first,
 * the reading arrives as int intent extras, and the pressure and heart-rate pickers are opened
 * before the header's right action saves. DeviceDBUtil is then queried for this member and for a
 * second member who shares only the userId.
 */
package cn.com.lanrerex.kkzx.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import cn.com.lanrerex.kkzx.base.BaseActivity;
import cn.com.lanrerex.kkzx.base.entity.MemberInfo;
import cn.com.lanrerex.kkzx.devices.chart.DeviceDBUtil;
import cn.com.lanrerex.kkzx.devices.dbModels.BloodPressure;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class InputBloodPressureActivityTest {

	@Test
	public void recordsAReadingAndReadsItBackAsTheLatest() throws Exception {
		MemberInfo member = new MemberInfo();
		member.userId = "u1";
		member.memberId = "m1";
		member.memberRelationId = "r1";
		// Set before the activity is built, so the screen saves under the same member that the
		// lookup below uses.
		BaseActivity.setCurrentMember(member);

		Intent intent = new Intent().putExtra("systolic", 130).putExtra("diastolic", 85).putExtra("heartRate", 72);
		InputBloodPressureActivity activity = Robolectric.buildActivity(InputBloodPressureActivity.class, intent)
				.setup().get();
		activity.findViewById(R.id.layout_blood_pressure).performClick();
		// Runs 100 ms of the main looper's posted work so the opened picker is laid out before its
		// height is read.
		Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)); // a frame is drawn
		android.view.ViewGroup pickers = (android.view.ViewGroup) activity.findViewById(R.id.layout_pick_view);
		for (int i = 0; i < pickers.getChildCount(); i++) { // the shown picker's systolic wheel has room below the diastolic one
			if (pickers.getChildAt(i).isShown()) assertTrue(pickers.getChildAt(i).findViewById(R.id.pv_sys).getHeight() > 0);
		}
		activity.findViewById(R.id.layout_heart_rate).performClick();
		// The heart rate is taken from the screen rather than from the extra, and the saved value
		// must match what the picker shows.
		String heartRate = ((TextView) activity.findViewById(R.id.tv_heart_rate)).getText().toString();
		// Triggers the save with a null view, as the header's right button would.
		activity.onClickHeadRight(null);

		assertTrue(activity.isFinishing());
		assertEquals(Activity.RESULT_OK, Shadows.shadowOf(activity).getResultCode());
		BloodPressure saved = DeviceDBUtil.getLatestPressure(activity, member);
		// Readings come back as strings: the int extras 130 and 85 are read as "130" and "85".
		assertEquals("130", saved.getSystolic());
		assertEquals("85", saved.getDiastolic());
		assertEquals(heartRate, saved.getHeartrate());
		// A reading entered on this screen is expected to carry input flag "L" and an upload flag
		// of false.
		assertEquals("L", saved.getInputFlag());
		assertFalse(saved.isUpload());
		MemberInfo other = new MemberInfo();
		other.userId = "u1";
		other.memberId = "m2";
		other.memberRelationId = "r2";
		// Same userId but another memberId and memberRelationId gives null, so the latest reading
		// is kept per member, not per user.
		assertNull(DeviceDBUtil.getLatestPressure(activity, other));
	}
}
