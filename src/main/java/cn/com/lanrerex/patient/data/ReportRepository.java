/*
 * Single shared instance that turns server replies into page-level results; checkPhone asks
 * ApiClient and copies the reply into a CheckPhoneResult.
 */
package cn.com.lanrerex.patient.data;

import cn.com.lanrerex.patient.api.ApiClient;
import cn.com.lanrerex.patient.entity.ApiResult;
import cn.com.lanrerex.patient.entity.CheckPhoneResult;

/**
 * 注册、报告页面的数据来源（经 ApiClient 访问服务器）。
 */
public class ReportRepository {
	private static final ReportRepository instance = new ReportRepository();

	public static ReportRepository getInstance() {
		return instance;
	}

	/** 手机号是否已注册（IsRegisterByMobile，返回值 Y/N）；请求失败返回 null。 */
	public CheckPhoneResult checkPhone(String phone) {
		ApiResult result = ApiClient.getInstance().checkPhone(phone);
		if (result == null) {
			return null;
		}
		// The reply's value becomes registered, and code and message pass through unchanged.
		return new CheckPhoneResult(result.code, result.message, result.value);
	}
}
