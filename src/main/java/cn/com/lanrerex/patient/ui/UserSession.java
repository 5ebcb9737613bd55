/*
 * Static accessors that read and write the current member and the member list on the
 * PatientApplication instance. When there is no application instance, the getters return null and
 * the setters do nothing. getUser returns the same value as getPatientInfo.
 */
package cn.com.lanrerex.patient.ui;

import cn.com.lanrerex.patient.common.PatientApplication;
import cn.com.lanrerex.patient.entity.ConsultantLoginResult;
import cn.com.lanrerex.patient.entity.GetMemberListResult;
import cn.com.lanrerex.patient.entity.PatientInfo;

/**
 * 账户页面使用的登录用户资料（PatientApplication 的当前会员）和家庭成员列表（即 PatientApplication 的）。
 */
public class UserSession {
	public static PatientInfo getPatientInfo() {
		PatientApplication app = PatientApplication.getInstance();
		ConsultantLoginResult current = app == null ? null : app.getCurrentMember();
		// A current member of another ConsultantLoginResult type yields null, just as no member
		// does.
		if (current instanceof PatientInfo) {
			return (PatientInfo) current;
		}
		return null;
	}

	/** 登录（绑定手机后）或退出（null）：即 PatientApplication 的当前会员。 */
	public static void setPatientInfo(PatientInfo info) {
		PatientApplication app = PatientApplication.getInstance();
		if (app != null) {
			app.setCurrentMember(info);
		}
	}

	public static PatientInfo getUser() {
		return getPatientInfo();
	}

	public static GetMemberListResult getMemberList() {
		PatientApplication app = PatientApplication.getInstance();
		return app == null ? null : app.getMemberList();
	}

	public static void setMemberList(GetMemberListResult memberList) {
		PatientApplication app = PatientApplication.getInstance();
		if (app != null) {
			app.setMemberList(memberList);
		}
	}
}
