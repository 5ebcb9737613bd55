/*
 * Encodes a string by reversing its bytes and then Base64-encoding them, and decodes by
 * Base64-decoding and then reversing, so decode undoes encode; each call logs its input and
 * result.
 */
package cn.com.lanrerex.patient.common;

public final class Base77Codec {
		/**
		 * 将一个字符串使用Base77编码
		 * 
		 * @param src
		 * @return
		 */
		public static final String encode(String src) {
			// getBytes and new String use the platform default charset, so a round trip needs both
			// ends to share it.
			String s = new String(org.apache.commons.codec.binary.Base64.encodeBase64(reverseBytes(src.getBytes())));
			DebugLog.printLong("使用Base77将【"+src+"】编码为："+s);
			return s;
		}

		/**
		 * 将一个Base77编码的字符串解码
		 * 
		 * @param src
		 * @return
		 */
		public static final String decode(String src) {
			String s = new String(reverseBytes(org.apache.commons.codec.binary.Base64.decodeBase64(src.getBytes())));
			DebugLog.printLong("使用Base77将【"+src+"】解码为："+s);
			return s;
		}

		private static final byte[] reverseBytes(byte[] src) {
			byte[] dest = new byte[src.length];
			// i walks src from the end while j fills dest from the front, e.g. [1,2,3] becomes
			// [3,2,1]; an empty array gives an empty array.
			for (int i = new Integer(dest.length - 1), j = 0; i >= 0; i--, j++) {
				dest[j] = src[i];
			}
			return dest;
		}
	}
