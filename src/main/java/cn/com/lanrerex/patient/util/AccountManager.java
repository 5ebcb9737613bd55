/*
 * Singleton that returns the PatientApplication login user, or null when there is no application
 * instance. It reads getLoginUser, not the current member that UserSession uses.
 */
package cn.com.lanrerex.patient.util;

import cn.com.lanrerex.patient.common.PatientApplication;
import cn.com.lanrerex.patient.entity.PatientInfo;

/**
 * 当前登录账户（即 PatientApplication 的登录用户）。
 */
public class AccountManager {
	private static final AccountManager instance = new AccountManager();

	public static AccountManager getInstance() {
		return instance;
	}

	/** 当前登录用户，未登录时为 null。 */
	public PatientInfo getCurrentUser() {
		PatientApplication app = PatientApplication.getInstance();
		return app == null ? null : app.getLoginUser();
	}
}
