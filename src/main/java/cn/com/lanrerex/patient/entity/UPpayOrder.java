/*
 * Serializable order reply with a success value, a transaction serial number and merchant order
 * content.
 */
package cn.com.lanrerex.patient.entity;

import java.io.Serializable;

public class UPpayOrder implements Serializable {
	
	private static final long serialVersionUID = 2238838465914666589L;

	/**
	 * 是否成功
	 */
	public String success;
	/**
	 * 交易流水号
	 */
	public String tn;
	/**
	 * 商戶订单名称
	 */
	public String content;
	
	public UPpayOrder() {
		super();
	}

	@Override
	public String toString() {
		// success is a String, not a boolean, and prints under the key is_success.
		return "UPpayOrder [is_success=" + success + ", tn=" + tn
				+ ", content=" + content + "]";
	}
	
	
}
