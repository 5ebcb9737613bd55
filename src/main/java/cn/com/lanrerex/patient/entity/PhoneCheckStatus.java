/*
 * Wraps an ApiResult as a phone-registration check. from() copies code, message and value into a
 * new instance and returns null for null input.
 */
package cn.com.lanrerex.patient.entity;

/**
 * 手机号检查的结果：code 为 0 表示手机号尚未注册（可以用来注册），其他值表示已注册；
 * message 是服务器的提示。
 */
public class PhoneCheckStatus extends ApiResult {
	private static final long serialVersionUID = 1L;

	public PhoneCheckStatus() {
	}

	public PhoneCheckStatus(int code, String message, String value) {
		super(code, message, value);
	}

	public static PhoneCheckStatus from(ApiResult result) {
		if (result == null) {
			return null;
		}
		return new PhoneCheckStatus(result.code, result.message, result.value);
	}
}
