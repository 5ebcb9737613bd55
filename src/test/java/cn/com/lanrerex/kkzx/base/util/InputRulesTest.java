/*
 * Checks the small input helpers: the MD5 hex string, phone-number length, blank detection, and
 * the null-to-empty conversion.
 */
package cn.com.lanrerex.kkzx.base.util;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InputRulesTest {

	@Test
	public void inputRules() {
		// This is the well-known MD5 digest of "abc", written in lowercase hex.
		assertEquals("900150983cd24fb0d6963f7d28e17f72", HashUtil.md5("abc"));
		EditText phone = new EditText(RuntimeEnvironment.getApplication());
		phone.setText("13812345678");
		assertEquals(false, ValidationUtil.isNotPhoneNumber(phone));
		// Ten digits fail the check, while the eleven digits above pass.
		phone.setText("1381234567");
		assertEquals(true, ValidationUtil.isNotPhoneNumber(phone));
		// Text made only of spaces counts as empty.
		phone.setText("   ");
		assertEquals(true, ValidationUtil.isEmpty(phone));
		assertEquals("", ValidationUtil.safeString(null));
	}
}
