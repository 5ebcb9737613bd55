/*
 * Encrypts and decrypts strings with AES in ECB mode with PKCS5 padding, and carries the
 * ciphertext as Base64 text. Both methods turn the key string into the real key in the same way,
 * so a value only decrypts with the same key string it was encrypted with. On a handled failure
 * each method logs and returns null.
 */
package cn.com.lanrerex.patient.util;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import cn.com.lanrerex.kkzx.base.util.HashUtil;
import cn.com.lanrerex.patient.common.DebugLog;
import com.a.http.crypto.Base64Codec;

//AES加密方式

public class AesUtil {

	/* 加密 */
	public static String encrypt(String sSrc, String sKey) {
		String sResult = null;
		// A null or empty key logs and yields null. Otherwise the key becomes the 16 characters at
		// positions 8 to 23 of HashUtil.hash(sKey). That step sits outside the try, so a hash
		// shorter than 24 characters throws out of encrypt.
		if (sKey == null || sKey.equals("")) {
			DebugLog.printErr("Key为空");
		} else {
			// 判断Key是否为16位
			sKey = HashUtil.hash(sKey).substring(8, 24);
			if (sKey.length() != 16) {
				DebugLog.printErr("Key长度不是16位");
			} else {
				try {
					// Sixteen single-byte UTF-8 characters give a 16-byte key, which means
					// AES-128. Any other byte length makes init throw, and the catch logs it.
					byte[] raw = sKey.getBytes("utf-8");
					SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
					Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");// "算法/模式/补码方式"
					cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
					byte[] encrypted = cipher.doFinal(sSrc.getBytes("utf-8"));
					Base64Codec base = new Base64Codec();
					sResult = new String(base.encode(encrypted));
				} catch (Exception e) {
					DebugLog.logException(e);
				}
			}
		}
		return sResult;

	}

	/* 解密 */
	public static String decrypt(String sSrc, String sKey) {
		String oriResult = null;
		try {
			// The key is derived exactly as in encrypt, but here it happens inside the try, so a
			// failure in the hash step also ends in a logged null.
			if (sKey == null || sKey.equals("")) {
				DebugLog.printErr("Key为空");
			} else {
				// 判断Key是否为16位
				sKey = HashUtil.hash(sKey).substring(8, 24);
				if (sKey.length() != 16) {
					DebugLog.printErr("Key长度不是16位");
				} else {
					byte[] raw = sKey.getBytes("utf-8");
					SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
					Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
					cipher.init(Cipher.DECRYPT_MODE, skeySpec);
					// A null sSrc throws inside the try and so yields null.
					byte[] encrypted1 = new org.apache.commons.codec.binary.Base64().decode(sSrc
							.getBytes());
					byte[] original = cipher.doFinal(encrypted1);
					oriResult = new String(original, "utf-8");
				}
			}
		} catch (Exception ex) {

			DebugLog.logException(ex);
		}
		return oriResult;

	}
}
