/*
 * Wraps two ApiClient calls for the prescription screens. Each call copies the raw result's list
 * into data and turns its status into a ResultState. The single shared instance is created when
 * the class loads and holds no state of its own.
 */
package cn.com.lanrerex.patient.api;

import cn.com.lanrerex.patient.entity.ApiResult;
import cn.com.lanrerex.patient.entity.PrescriptionDetailResult;
import cn.com.lanrerex.patient.entity.PrescriptionDetailResults;
import cn.com.lanrerex.patient.entity.PrescriptionFileListResults;
import cn.com.lanrerex.patient.entity.PrescriptionListResult;
import cn.com.lanrerex.patient.entity.ResultState;

/**
 * 电子病历处方页使用的接口：处方（GetCFDetail）和处方药品（GetCFXXListByJZBH），经 ApiClient 请求。
 * 请求失败时返回 null。
 */
public class PatientApi {
	private static final PatientApi instance = new PatientApi();

	public static PatientApi getInstance() {
		return instance;
	}

	private static ResultState state(ApiResult status) {
		// A missing status becomes code -1 with null message and value, so callers still get a
		// non-null state whenever the request itself returned something.
		return status == null ? new ResultState(-1, null, null) : new ResultState(status.code, status.message, status.value);
	}

	/** 某次就诊的处方（医院编号、就诊编号、会员编号、成员编号）。 */
	public PrescriptionListResult getPrescriptions(String yybh, String jzbh, String hybh, String cybh) {
		PrescriptionFileListResults r = ApiClient.getInstance().getCfDetail(yybh, jzbh, hybh, cybh);
		// A null from ApiClient is passed on as null rather than as an empty result, so callers
		// must check for null before reading state or data.
		if (r == null) {
			return null;
		}
		PrescriptionListResult result = new PrescriptionListResult();
		result.data = r.dacfInfoList;
		result.state = state(r.status);
		return result;
	}

	/** 某张处方的药品（医院编号、就诊编号、处方编号、查询密码）。 */
	public PrescriptionDetailResult getPrescriptionDetails(String yybh, String jzbh, String cfbh, String password) {
		PrescriptionDetailResults r = ApiClient.getInstance().getCfxxListByJzbh(password, jzbh, cfbh, yybh);
		if (r == null) {
			return null;
		}
		PrescriptionDetailResult result = new PrescriptionDetailResult();
		result.data = r.detailList;
		result.state = state(r.status);
		return result;
	}
}
