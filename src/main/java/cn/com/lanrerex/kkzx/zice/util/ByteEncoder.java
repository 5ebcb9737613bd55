package cn.com.lanrerex.kkzx.zice.util;

import org.apache.commons.codec.binary.Base64;

/**
 * 字节转 Base64 文本（解密一侧用 Base64 解码）
 */
public class ByteEncoder {

	public String encode(byte[] bytes) {
		return new Base64().encodeToString(bytes);
	}
}
