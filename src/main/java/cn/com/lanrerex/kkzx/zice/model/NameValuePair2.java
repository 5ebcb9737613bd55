/*
 * Mutable pair of public key and value strings, both set by the constructor.
 */
package cn.com.lanrerex.kkzx.zice.model;

public class NameValuePair2 {
	public String key = "";
	public String value = "";

	public NameValuePair2(String key, String value) {
		this.key = key;
		this.value = value;
	}
}
