// Stand-in for a small Base64 helper (org.codec.base64), which no registry serves; hands on to
// android.util.Base64 (no line breaks when encoding).
package org.codec.base64;

import android.util.Base64;

public class Base64Encoder {
	public static String encode(byte[] data) {
		return Base64.encodeToString(data, Base64.NO_WRAP);
	}

	public static byte[] decode(String data) {
		return Base64.decode(data, Base64.DEFAULT);
	}
}
