/*
 * Static pass-throughs to the PatientApplication singleton for the login result, the member list
 * and the selected family member. Several of the methods are plain aliases of one another.
 * getUserInfo adapts a login result that is not already a PatientInfo.
 */
package cn.com.lanrerex.kkzx;

import cn.com.lanrerex.kkzx.base.entity.FamilyMember;
import cn.com.lanrerex.patient.common.PatientApplication;
import cn.com.lanrerex.patient.entity.ConsultantLoginResult;
import cn.com.lanrerex.patient.entity.GetMemberListResult;
import cn.com.lanrerex.patient.entity.PatientInfo;

/**
 * 登录用户和家庭成员的全局状态(保存在 PatientApplication 中)
 */
public class UserManager {

	private static PatientApplication app() {
		return PatientApplication.getInstance();
	}

	public static boolean isLoggedIn() {
		return app().isLoggedIn();
	}

	public static boolean isLogin() {
		return isLoggedIn();
	}

	/**
	 * 登录结果, 未登录时为 null
	 */
	public static ConsultantLoginResult getLoginResult() {
		return app().getCurrentMember();
	}

	public static ConsultantLoginResult getCurrentUser() {
		return getLoginResult();
	}

	/**
	 * 保存登录结果; null 表示退出登录
	 */
	public static void saveLoginResult(ConsultantLoginResult result) {
		app().setCurrentMember(result);
	}

	/**
	 * 登录用户的资料(含用户编号); 未登录时为 null
	 */
	public static PatientInfo getUserInfo() {
		ConsultantLoginResult login = getLoginResult();
		// A null login, or one that already is a PatientInfo, is returned as it is without
		// copying.
		if (login == null || login instanceof PatientInfo) {
			return (PatientInfo) login;
		}
		// Otherwise a new copy is built on each call, so edits to it are not stored back; its
		// userId takes the memberId.
		PatientInfo info = new PatientInfo();
		info.status = login.status;
		info.memberId = login.memberId;
		info.userId = login.memberId;
		info.nickname = login.nickname;
		info.name = login.name;
		info.gender = login.gender;
		info.birthDate = login.birthDate;
		info.phone = login.phone;
		info.idCard = login.idCard;
		info.photoUrl = login.photoUrl;
		return info;
	}

	public static GetMemberListResult getMembers() {
		return app().getMemberList();
	}

	public static void saveMembers(GetMemberListResult members) {
		app().setMemberList(members);
	}

	/**
	 * 当前选中的家庭成员
	 */
	public static FamilyMember getFamilyMember() {
		return app().getCurrentRelation();
	}
}
