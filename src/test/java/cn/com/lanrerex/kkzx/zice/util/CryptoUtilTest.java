/*
 * Checks under Robolectric that the key hash gives a 32-character lowercase hex MD5 digest, and
 * that the text codec changes Chinese text on encryption and restores it only with the key used to
 * encrypt it.
 */
package cn.com.lanrerex.kkzx.zice.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class) // a plain Application: the codec needs none of the app's start
public class CryptoUtilTest {

	@Test
	public void keyHashIsTheLowercaseMd5() {
		assertEquals("900150983cd24fb0d6963f7d28e17f72", KeyHashUtil.hash("abc"));
	}

	@Test
	public void encryptedTextDecryptsOnlyWithTheSameKey() {
		String secret = CryptoUtil.encrypt("血压 120/80", "key1");
		assertNotEquals("血压 120/80", secret);
		assertEquals("血压 120/80", CryptoUtil.decrypt(secret, "key1"));
		assertNotEquals("血压 120/80", CryptoUtil.decrypt(secret, "key2"));
		// An empty key gives null instead of ciphertext, so callers must check for null before
		// storing or sending the result.
		assertNull(CryptoUtil.encrypt("x", ""));
	}
}
