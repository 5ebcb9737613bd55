/*
 * MD5 helpers that share one MessageDigest created at class load. One hashes a string's UTF-8
 * bytes to upper-case hex. One streams a file through the digest to lower-case hex. One maps each
 * file path in a directory, optionally recursing, to its hash. The two hashing methods are
 * synchronized because the shared digest keeps state between update and digest.
 */
package kkol.camera.file;

import java.io.File;
import java.io.FileInputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

/**
 * md5工具类
 */
public class Md5Utils {
	private static MessageDigest digest = null;

	static {
		try {
			digest = MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException ne) {
		}
	}

	public synchronized static String md5Hex(String HexString) {
		if (HexString == null || HexString.equals("")) {
			// 如果参数为空，则返回本身
			return HexString;
		} else {
			try {
				char hexDigits[] = { '0', '1', '2', '3', '4', '5', '6', '7',
						'8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };
				byte[] bs = digest.digest(HexString.getBytes("UTF8"));
				StringBuffer sb = new StringBuffer();
				for (int i = 0; i < bs.length; i++) {
					// Splits each byte into its high and low nibble, so 0xAB gives "A" then "B",
					// and 16 bytes give 32 characters.
					sb.append(hexDigits[(int) (bs[i] & 0xFF) / 16]);
					sb.append(hexDigits[(int) (bs[i] & 0xFF) % 16]);
				}
				return sb.toString();
			} catch (Exception ex) {
				return HexString; // 使用原内容
			}
		}
	}

	public synchronized static String fileMd5(File file) {
		String result = null;
		if (file != null && file.isFile()) {
			byte[] buffer = new byte[1024];
			FileInputStream in = null;
			try {
				in = new FileInputStream(file);
				while (true) {
					int len = in.read(buffer, 0, 1024);
					if (len == -1) {
						in.close();
						break;
					}
					digest.update(buffer, 0, len);
				}
				BigInteger bigInt = new BigInteger(1, digest.digest());
				result = bigInt.toString(16);
				// BigInteger drops leading zeros, so the string is left-padded back to 32 hex
				// digits.
				while (result.length() < 32) {
					result = "0" + result;
				}
			} catch (Exception e) {
				// Clears bytes already fed in before the failure, so the next call starts from an
				// empty digest.
				digest.reset();
				e.printStackTrace();
			} finally {
				if (in != null) {
					try {
						in.close();
					} catch (Exception ce) {
					}
				}
			}
		}
		return result;
	}

	public static Map<String, String> fileMd5Map(File file, boolean recursion) {
		Map<String, String> map = null;
		if (file.isDirectory()) {
			map = new HashMap<String, String>();
			File[] files = file.listFiles();
			for (int i = 0; files != null && i < files.length; i++) {
				File f = files[i];
				if (f.isDirectory() && recursion) {
					// Without recursion, a subdirectory reaches fileMd5, which returns null for
					// non-files, so it is left out of the map.
					map.putAll(fileMd5Map(f, recursion));
				} else {
					String md5 = fileMd5(f);
					if (md5 != null) {
						map.put(f.getPath(), md5);
					}
				}
			}
		}
		return map;
	}
}
