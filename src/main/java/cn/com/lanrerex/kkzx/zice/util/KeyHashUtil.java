/*
 * Hashes text to lowercase hex MD5 and wraps the checked exceptions, which the Java platform rules
 * out for MD5 and UTF-8.
 */
package cn.com.lanrerex.kkzx.zice.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 由密码得到密钥原料：UTF-8 文本的 MD5，32 位小写十六进制
 */
public class KeyHashUtil {

	public static String hash(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("utf-8"));
			StringBuilder sb = new StringBuilder(32);
			for (byte b : digest) {
				// Masking with 0xf undoes sign extension; byte 0xA3 gives nibbles 10 and 3,
				// written "a3".
				sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
