/*
 * Checks the settings list with no server. The privacy entry's label follows whether a privacy
 * password is stored. Tapping it opens the screen that sets a password, or, once one is set, a
 * cancelable verification screen. Only an OK result from verification clears the password. The
 * other entries open the update and about screens.
 */
package cn.com.lanrerex.kkzx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InformationSettingsActivityTest {

	@Test
	public void privacyPinIsSetThenTurnedOffAfterVerification() {
		ActivityController<InformationSettingsActivity> controller = Robolectric.buildActivity(InformationSettingsActivity.class).setup();
		InformationSettingsActivity screen = controller.get();
		// clearPassword runs after setup, so the pause and resume are what make the screen reread
		// the state before its label is checked.
		SetPrivacyNumPwdActivity.clearPassword();
		controller.pause().resume();
		// The list is found by position, as the second child of the layout's root, so a change in
		// the layout's child order breaks this lookup.
		ListView list = (ListView) ((ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
		assertEquals("设置隐私密码", screen.adapter.getItem(InformationSettingsActivity.ITEM_PRIVACY));

		// A null view and id 0 are passed, so the listener has only the position to act on.
		list.performItemClick(null, InformationSettingsActivity.ITEM_PRIVACY, 0);
		ShadowActivity shadow = shadowOf(screen);
		assertEquals(SetPrivacyNumPwdActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

		// The password is saved directly rather than through the opened screen, and resuming is
		// enough to switch the label to the off entry.
		SetPrivacyNumPwdActivity.savePassword("2468");
		controller.pause().resume();
		assertEquals("关闭隐私密码", screen.adapter.getItem(InformationSettingsActivity.ITEM_PRIVACY));
		list.performItemClick(null, InformationSettingsActivity.ITEM_PRIVACY, 0);
		Intent verify = shadow.getNextStartedActivity();
		assertEquals(VerifyPrivacyNumPwdActivity.class.getName(), verify.getComponent().getClassName());
		assertTrue(verify.getBooleanExtra(VerifyPrivacyNumPwdActivity.CANCELABLE_KEY, false));

		// A cancelled verification must leave the password stored, and only RESULT_OK clears it.
		// The order matters: with OK first, the cancel check would find nothing left to keep.
		shadow.receiveResult(verify, Activity.RESULT_CANCELED, null);
		assertTrue(SetPrivacyNumPwdActivity.hasPrivacyPassword());
		shadow.receiveResult(verify, Activity.RESULT_OK, null);
		assertFalse(SetPrivacyNumPwdActivity.hasPrivacyPassword());
	}

	@Test
	public void otherEntriesOpenTheirScreens() {
		InformationSettingsActivity screen = Robolectric.buildActivity(InformationSettingsActivity.class).setup().get();
		ListView list = (ListView) ((ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
		list.performItemClick(null, InformationSettingsActivity.ITEM_UPDATE, 0);
		assertEquals(CheckUpdateActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		list.performItemClick(null, InformationSettingsActivity.ITEM_ABOUT, 0);
		// The about screen is named by a string, so the compiler does not catch a rename of that
		// class here.
		assertEquals("cn.com.lanrerex.patient.ui.AboutMeActivity", shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
	}
}
