/*
 * Checks that a blood sugar reading, passed as string extras with meal type "2", is saved for the
 * current member and returned as the latest sugar. It also checks that the result intent marks the
 * reading as not taken on an empty stomach.
 */
package cn.com.lanrerex.kkzx.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import cn.com.lanrerex.kkzx.base.BaseActivity;
import cn.com.lanrerex.kkzx.base.entity.MemberInfo;
import cn.com.lanrerex.kkzx.devices.chart.DeviceDBUtil;
import cn.com.lanrerex.kkzx.devices.dbModels.BloodSugar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class InputBloodSugarActivityTest {

	@Test
	public void recordsAnAfterMealSugarAndReadsItBackAsTheLatest() throws Exception {
		MemberInfo member = new MemberInfo();
		member.userId = "u1";
		member.memberId = "m1";
		member.memberRelationId = "r1";
		BaseActivity.setCurrentMember(member);

		// Unlike the pressure screen, both extras here are strings, and they are stored unchanged.
		Intent intent = new Intent().putExtra("value", "6.2").putExtra("meatype", "2");
		InputBloodSugarActivity activity = Robolectric.buildActivity(InputBloodSugarActivity.class, intent).setup().get();
		activity.findViewById(R.id.layout_blood_sugar).performClick();
		activity.onClickHeadRight(null);

		// The default is true, so this passes only if the activity put EmptyStomach false itself.
		assertFalse(Shadows.shadowOf(activity).getResultIntent().getBooleanExtra("EmptyStomach", true));
		BloodSugar saved = DeviceDBUtil.getLatestSugar(activity, member);
		assertEquals("6.2", saved.getValue());
		assertEquals("2", saved.getMeatype());
		assertEquals("L", saved.getInputFlag());
		assertFalse(saved.isUpload());
	}
}
