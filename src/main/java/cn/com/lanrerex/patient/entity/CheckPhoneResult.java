package cn.com.lanrerex.patient.entity;

import java.io.Serializable;

/**
 * 手机号是否已注册：code 为 0 时 registered 为 "Y"（已注册）或 "N"（未注册），否则 message 为提示。
 */
public class CheckPhoneResult implements Serializable {
	private static final long serialVersionUID = 1L;
	public int code;
	public String message;
	public String registered;

	public CheckPhoneResult(int code, String message, String registered) {
		this.code = code;
		this.message = message;
		this.registered = registered;
	}
}
