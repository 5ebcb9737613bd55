/*
 * Holds the current user's session data, which here is a single zip code string.
 */
package cn.com.lanrerex.patient.entity;

import java.io.Serializable;

/**
 * 当前登录用户的会话信息：邮编（用于按邮编查医院）。
 */
public class UserSession implements Serializable {
	private static final long serialVersionUID = 1L;
	public String zipCode;
}
