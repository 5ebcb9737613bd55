/*
 * Carries the status of one server call in code, message and value, and mirrors them into the
 * alias fields that different pages read. The aliases are filled either by the three-argument
 * constructor or by an explicit fillAliases call.
 */
package cn.com.lanrerex.patient.entity;

import java.io.Serializable;

/**
 * 接口调用状态：code 为 0 表示成功（服务器的 Code），message 为提示（Message），
 * value 为附带的返回值（Value，如验证码会话、令牌、地址）。
 * 页面按各自的叫法读这些值：status、success、errorCode 同 code；error 同 message；
 * data、token、sessionId、url、phone、flag、type 同 value。构造和解析时一并填好。
 */
public class ApiResult implements Serializable {
	private static final long serialVersionUID = 6141239385290714541L;
	/**
	 * Defaults to -1 rather than 0, so an object that was never filled does not read as success.
	 */
	public int code = -1;
	public String message;
	public String value;

	public int status = -1;
	public int success = -1;
	public int errorCode = -1;
	public String error;
	public String data;
	public String token;
	public String sessionId;
	public String url;
	public String phone;
	public String flag;
	public String type;

	/**
	 * Leaves every alias at its default until fillAliases is called.
	 */
	public ApiResult() {
	}

	public ApiResult(int code, String message, String value) {
		this.code = code;
		this.message = message;
		this.value = value;
		// Without this call the aliases would keep -1 and null.
		fillAliases();
	}

	/** 由 code、message、value 填其他叫法的字段（已有值的不覆盖）。 */
	public void fillAliases() {
		// The int aliases are always overwritten from code, but string aliases are set only while
		// null. For example, if fillAliases runs with value "a" and then again after value changes
		// to "b", token stays "a" while status follows code.
		status = success = errorCode = code;
		if (error == null) error = message;
		if (data == null) data = value;
		if (token == null) token = value;
		if (sessionId == null) sessionId = value;
		if (url == null) url = value;
		if (phone == null) phone = value;
		if (flag == null) flag = value;
		if (type == null) type = value;
	}

	@Override
	public String toString() {
		return "ApiResult [code=" + code + ", message=" + message + ", value=" + value + "]";
	}
}
