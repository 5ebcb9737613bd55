/*
 * Produces lowercase hex MD5 digests of strings and of file contents. The other string methods
 * delegate to md5 and the other file methods delegate to getFileMd5, so each alias returns exactly
 * what the method it calls returns.
 */
package cn.com.lanrerex.kkzx.base.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.codec.digest.DigestUtils;

/**
 * MD5 摘要(小写十六进制)
 */
public class HashUtil {

	public static String md5(String text) {
		// A null input gives a null result instead of a digest.
		return text == null ? null : DigestUtils.md5Hex(text);
	}

	public static String hash(String text) {
		return md5(text);
	}

	// 密码加密
	public static String encode(String password) {
		return md5(password);
	}

	public static String encrypt(String password) {
		return md5(password);
	}

	/**
	 * 文件的 MD5, 文件不存在或读取失败时返回 null
	 */
	public static String getFileMd5(File file) {
		// Directories and missing paths return null before any stream is opened.
		if (file == null || !file.isFile()) {
			return null;
		}
		InputStream in = null;
		try {
			in = new FileInputStream(file);
			// The whole stream is read and digested here.
			return DigestUtils.md5Hex(in);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			if (in != null) {
				// A failure while closing is ignored, so the digest already computed is still
				// returned.
				try {
					in.close();
				} catch (IOException e) {
				}
			}
		}
	}

	public static String computeHash(File file) {
		return getFileMd5(file);
	}

	public static String fileMd5(File file) {
		return getFileMd5(file);
	}

	public static String hashFile(File file) {
		return getFileMd5(file);
	}

	public static String getHash(File file) {
		return getFileMd5(file);
	}
}
