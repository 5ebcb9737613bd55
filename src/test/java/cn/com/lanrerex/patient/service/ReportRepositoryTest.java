/*
 * Checks ReportRepository.filter, which turns a hospital query result into a HospitalListResponse.
 * A null result gives null, and the status code and message are carried over. Each kept
 * HospitalInfo becomes an entry with id, name, zip code and phone. A non-empty area code keeps
 * only hospitals whose SSDQ begins with it, while an empty or null code keeps every one.
 */
package cn.com.lanrerex.patient.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import cn.com.lanrerex.patient.entity.ApiResult;
import cn.com.lanrerex.patient.entity.GetHospitalInfoResult;
import cn.com.lanrerex.patient.entity.HospitalInfo;
import cn.com.lanrerex.patient.entity.HospitalListResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** Hospitals by area code: kept when their SSDQ starts with the code. */
@RunWith(RobolectricTestRunner.class)
public class ReportRepositoryTest {

	/**
	 * SSDQ holds the area code and YYDH a fixed phone; the response exposes them as zipCode and
	 * phone.
	 */
	private static HospitalInfo hospital(String id, String name, String area) {
		HospitalInfo info = new HospitalInfo(id, name);
		info.ssdq = area;
		info.yydh = "010-1";
		return info;
	}

	/**
	 * Status 0 with three hospitals; the third has a null area, so it is dropped by a non-empty
	 * code but kept by an empty one.
	 */
	private static GetHospitalInfoResult all() {
		GetHospitalInfoResult result = new GetHospitalInfoResult();
		result.status = new ApiResult(0, "", "");
		result.list = new ArrayList<HospitalInfo>();
		result.list.add(hospital("1", "北京一院", "100010"));
		result.list.add(hospital("2", "上海一院", "200001"));
		result.list.add(hospital("3", "无地区", null));
		return result;
	}

	@Test
	public void keepsHospitalsOfTheArea() {
		// "1000" matches "100010" but not "200001" or the null area, so one hospital is left.
		HospitalListResponse response = ReportRepository.filter(all(), "1000");
		assertEquals(0, response.status.code);
		assertEquals(1, response.hospitals.size());
		assertEquals("北京一院", response.hospitals.get(0).name);
		assertEquals("1", response.hospitals.get(0).id);
		assertEquals("100010", response.hospitals.get(0).zipCode);
		assertEquals("010-1", response.hospitals.get(0).phone);
	}

	@Test
	public void emptyCodeKeepsAll() {
		assertEquals(3, ReportRepository.filter(all(), "").hospitals.size());
		assertEquals(3, ReportRepository.filter(all(), null).hospitals.size());
	}

	@Test
	public void networkFailureIsNull() {
		assertNull(ReportRepository.filter(null, "100"));
	}

	@Test
	public void serverErrorKeepsItsStatus() {
		// Status 1 with no list set; the response must still have an empty list rather than null.
		GetHospitalInfoResult failed = new GetHospitalInfoResult();
		failed.status = new ApiResult(1, "无数据", "");
		HospitalListResponse response = ReportRepository.filter(failed, "100");
		assertEquals(1, response.status.code);
		assertEquals("无数据", response.status.message);
		assertEquals(0, response.hospitals.size());
	}
}
