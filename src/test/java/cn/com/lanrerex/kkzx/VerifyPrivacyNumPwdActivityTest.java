/*
 * Checks the digit keypad that unlocks a stored PIN. KEYS maps each digit to the id of its key,
 * and type clicks the keys one digit at a time. The test stores a PIN, then checks the toast a
 * wrong PIN gives, the refused fifth digit, clearing with four deletions, and finishing with
 * RESULT_OK on the right PIN.
 */
package cn.com.lanrerex.kkzx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.lanrerex.kkol.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VerifyPrivacyNumPwdActivityTest {

	/**
	 * Index d holds the key for digit d, so button10 stands at index 0 as the zero key.
	 */
	private static final int[] KEYS = { R.id.button10, R.id.button1, R.id.button2, R.id.button3, R.id.button4,
			R.id.button5, R.id.button6, R.id.button7, R.id.button8, R.id.button9 };

	private static void type(VerifyPrivacyNumPwdActivity screen, String digits) {
		for (char c : digits.toCharArray()) {
			// For example, '7' minus '0' gives 7 and clicks button7; a character that is not a
			// digit would fall outside the array.
			screen.findViewById(KEYS[c - '0']).performClick();
		}
	}

	@Test
	public void unlocksOnlyWithTheStoredPin() {
		// The first screen loads the shared preferences the PIN is kept in.
		Robolectric.buildActivity(VerifyPrivacyNumPwdActivity.class).setup();
		SetPrivacyNumPwdActivity.savePassword("2468");

		VerifyPrivacyNumPwdActivity screen = Robolectric.buildActivity(VerifyPrivacyNumPwdActivity.class).setup().get();
		assertEquals(4, screen.dotContainer.getChildCount());

		type(screen, "1357");
		assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
		assertFalse(screen.isFinishing());
		// A fifth digit is refused while all dots are filled.
		type(screen, "9");
		assertEquals("1357", screen.inputBuffer.toString());

		// Four deletions clear the four digits in the buffer before the right PIN is typed.
		for (int i = 0; i < 4; i++) {
			screen.onDeleteNumberClicked(screen.deleteView);
		}
		type(screen, "2468");
		assertTrue(screen.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
	}
}
