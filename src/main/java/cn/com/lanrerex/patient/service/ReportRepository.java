/*
 * Fetches every partner hospital over SOAP and keeps those whose area code SSDQ starts with the
 * given code, wrapped in a HospitalListResponse. The status is copied from the fetched result, and
 * a missing status is replaced by ApiResult(0, "", ""). A missing list still yields a response,
 * with no hospitals added.
 */
package cn.com.lanrerex.patient.service;

import android.text.TextUtils;

import cn.com.lanrerex.patient.api.ApiClient;
import cn.com.lanrerex.patient.api.SoapRequestBuilder;
import cn.com.lanrerex.patient.entity.GetHospitalInfoResult;
import cn.com.lanrerex.patient.entity.Hospital;
import cn.com.lanrerex.patient.entity.HospitalInfo;
import cn.com.lanrerex.patient.entity.HospitalListResponse;

/**
 * 按地区查医院：取全部合作医院（SOAP GetHospitalList），留下所属地区 SSDQ 与给定邮编（地区编号）
 * 相同或以它开头的。邮编为空时全部返回。
 */
public class ReportRepository {

	private static final ReportRepository instance = new ReportRepository();

	public static ReportRepository getInstance() {
		return instance;
	}

	/** 网络失败时为 null。 */
	public HospitalListResponse getHospitals(String zipCode) {
		GetHospitalInfoResult all = ApiClient.getInstance().getHospitalList(SoapRequestBuilder.guid());
		return filter(all, zipCode);
	}

	/**
	 * A null result, meaning the network call failed, stays null, so callers can tell failure
	 * apart from an empty match.
	 */
	static HospitalListResponse filter(GetHospitalInfoResult all, String zipCode) {
		if (all == null) {
			return null;
		}
		HospitalListResponse response = new HospitalListResponse();
		response.status = all.status;
		if (response.status == null) {
			response.status = new cn.com.lanrerex.patient.entity.ApiResult(0, "", "");
		}
		if (all.list == null) {
			return response;
		}
		String code = zipCode == null ? "" : zipCode.trim();
		for (HospitalInfo info : all.list) {
			String area = info.ssdq == null ? "" : info.ssdq.trim();
			// Prefix match: code "3701" keeps areas "3701" and "370102" but not "3702". An empty
			// code keeps every hospital, and a null area counts as "", which only an empty code
			// matches.
			if (TextUtils.isEmpty(code) || area.startsWith(code)) {
				response.hospitals.add(Hospital.from(info));
			}
		}
		return response;
	}
}
