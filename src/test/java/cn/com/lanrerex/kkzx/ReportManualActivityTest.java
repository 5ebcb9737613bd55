/*
 * Checks two parts of the manual report flow without a server. setPatientId picks the report's
 * member from the application's member list by patient id. FormsShowAdapter must clear a recycled
 * row's flag icon and text colour when the row is reused for a result within range.
 */
package cn.com.lanrerex.kkzx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.lanrerex.kkzx.base.entity.FamilyMember;
import cn.com.lanrerex.patient.adapter.FormsShowAdapter;
import cn.com.lanrerex.patient.base.BaseActivity;
import cn.com.lanrerex.patient.common.PatientApplication;
import cn.com.lanrerex.patient.entity.CheckItem;
import cn.com.lanrerex.patient.entity.GetMemberListResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.lanrerex.kkol.R;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ReportManualActivityTest {

	/**
	 * Only the patient id is filled in, since the lookup under test matches on it alone.
	 */
	private static FamilyMember member(String patientId) {
		FamilyMember member = new FamilyMember();
		member.patientId = patientId;
		return member;
	}

	@Test
	public void loadedReportSwitchesToTheMemberWithItsPatientIdOnly() {
		PatientApplication app = (PatientApplication) RuntimeEnvironment.getApplication();
		// The activity is created with new rather than through Robolectric, so the static app
		// field is assigned by hand before the member list is stored on it.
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
		// P2 belongs to child, so the screen's member moves from self to child.
		screen.setPatientId("P2");
		assertSame(child, screen.reportBase);
		// An id that no member holds keeps the member already chosen.
		screen.setPatientId("P9");
		assertSame(child, screen.reportBase);
	}

	/**
	 * Each item is numeric (dataType N) with the range 3.1 to 5.7, so 6.3 lies above the range and
	 * 4.0 inside it.
	 */
	private static CheckItem result(String value) {
		CheckItem item = new CheckItem();
		item.dataType = "N";
		item.refLow = "3.1";
		item.refHigh = "5.7";
		item.normalValue = value;
		return item;
	}

	@Test
	public void aNormalResultInARowThatShowedAHighOneIsNotFlagged() {
		Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
		FormsShowAdapter adapter = new FormsShowAdapter(screen, List.of(result("6.3"), result("4.0")), null);
		ListView list = new ListView(screen);
		// A fresh row for the in-range result gives the baseline colour that the recycled row must
		// match.
		int plain = ((TextView) adapter.getView(1, null, list).findViewById(R.id.tv_jgz)).getCurrentTextColor();
		// the list scrolls: the high result's row shows the normal one
		View row = adapter.getView(1, adapter.getView(0, null, list), list);
		// Index 0 of getCompoundDrawables is the left drawable, so null means the row shows no
		// flag icon.
		assertNull(((TextView) row.findViewById(R.id.tv_flag)).getCompoundDrawables()[0]);
		assertEquals(plain, ((TextView) row.findViewById(R.id.tv_jgz)).getCurrentTextColor());
	}
}
