package cn.com.lanrerex.kkzx;

import static org.junit.Assert.assertSame;

import cn.com.lanrerex.kkzx.base.entity.FamilyMember;
import cn.com.lanrerex.patient.base.BaseActivity;
import cn.com.lanrerex.patient.common.PatientApplication;
import cn.com.lanrerex.patient.entity.GetMemberListResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ReportManualActivityTest {

	private static FamilyMember member(String patientId) {
		FamilyMember member = new FamilyMember();
		member.patientId = patientId;
		return member;
	}

	@Test
	public void loadedReportSwitchesToTheMemberWithItsPatientIdOnly() {
		PatientApplication app = (PatientApplication) RuntimeEnvironment.getApplication();
		BaseActivity.app = app;
		FamilyMember self = member("P1");
		FamilyMember child = member("P2");
		GetMemberListResult list = new GetMemberListResult();
		list.members = new ArrayList<FamilyMember>();
		list.members.add(self);
		list.members.add(child);
		app.setMemberList(list);

		ReportManualActivity screen = new ReportManualActivity();
		screen.reportBase = self;
		screen.setPatientId("P2");
		assertSame(child, screen.reportBase);
		// An id that no member holds keeps the member already chosen.
		screen.setPatientId("P9");
		assertSame(child, screen.reportBase);
	}
}
