/*
 * Round-trips a PhoneConsultListModel through an Android Parcel. The constructor fields, plus two
 * fields set through setters, are written, the parcel is rewound, and CREATOR reads a new object
 * whose getters must match. The model's write order and read order must agree for the values to
 * land in the right fields.
 */
package cn.com.lanrerex.kkzx.yszx.model;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 医生详情页从 Intent 中读回的医生信息与放入的一致 */
@RunWith(RobolectricTestRunner.class)
public class PhoneConsultListModelTest {

	@Test
	public void aDoctorSurvivesTheParcel() {
		PhoneConsultListModel doctor = new PhoneConsultListModel("Y1", "D", "2", "http://h/1.png", "王医生",
				"主任医师", "一院", "30元/次", "心内科", "12", "8", 1);
		doctor.setIsGZ("1");
		doctor.setGYYSSP("20%");
		Parcel parcel = Parcel.obtain();
		doctor.writeToParcel(parcel, 0);
		// Rewinding to 0 is required; without it, createFromParcel would start reading after the
		// written data.
		parcel.setDataPosition(0);
		PhoneConsultListModel read = PhoneConsultListModel.CREATOR.createFromParcel(parcel);
		assertEquals("Y1", read.getYSBH());
		assertEquals("D", read.getZXLB());
		assertEquals("王医生", read.getName());
		assertEquals("30元/次", read.getPrice());
		assertEquals("12", read.getCall_num());
		assertEquals("1", read.getIsGZ());
		assertEquals("20%", read.getGYYSSP());
		assertEquals(1, read.getType());
	}
}
