/*
 * Wraps Base64 with a reversible text tweak. encode adds a leading "|" and turns every "I" into
 * "|", and decode undoes that before Base64 decoding. The OrEmpty variants map null or empty input
 * to "".
 */
package cn.com.lanrerex.patient.util;

import android.text.TextUtils;

public class SafeStringCodec {
	public static String encode(String data) {
		String temp = new String(org.apache.commons.codec.binary.Base64.encodeBase64(data.getBytes()));
		if (temp.contains("|"))
			return temp;
		else
			return "|" + temp.replace("I", "|");
	}

	public static String decode(String data) {
		String temp = "";
		if (data.startsWith("|")) {
			temp = data.substring(1).replace("|", "I"); 
		} else
			temp = data;
		// Input without the leading "|" is decoded as plain Base64. Both directions use the
		// platform default charset.
		return new String(org.apache.commons.codec.binary.Base64.decodeBase64(temp.getBytes()));
	}
	
	public static String decodeOrEmpty(String data){
		return TextUtils.isEmpty(data) ? "" : decode(data);
	}
	
	public static String encodeOrEmpty(String data){
		return TextUtils.isEmpty(data) ? "" : encode(data);
	}
}
