/*
 * Works on the family-member list served to the logged-in account. A row's edit button opens the
 * add/edit screen filled with that member's data, and a saved nickname appears when the list is
 * opened again. A member added with a phone number keeps it when edited later. A row's verify
 * button changes its label and starts phone verification. Rows are reached by child index in the
 * swipe list, with the account's own header first.
 */
package cn.com.lanrerex.kkzx;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.lanrerex.kkzx.member.PhoneVerifyActivity;
import cn.com.lanrerex.patient.PatientJobTest;

import com.lanrerex.kkol.R;

import org.junit.Test;

/** Family members: the list from the replacement server, a member edited on its screen, a phone verified from its row. */
public class MemberManagementActivityTest extends PatientJobTest {

	@Test
	public void editsAMemberFromItsRow() throws Exception {
		logIn();
		MemberManagementActivity members = open(MemberManagementActivity.class);
		awaitShown(members, "张小花");
		ViewGroup list = (ViewGroup) members.findViewById(R.id.swipelistview);
		ViewGroup row = (ViewGroup) list.getChildAt(1); // after the member's own header
		row.findViewById(R.id.tv_modification).performClick();
		// The intent the list started is handed to open, so the edit screen receives the row's
		// member data.
		AddMemberActivity edit = open(AddMemberActivity.class, shadowOf(members).getNextStartedActivity());
		assertEquals("张小花", text(edit, R.id.edt_nicheng));
		assertEquals("2010-03-12", text(edit, R.id.tv_csny));
		type(edit, R.id.edt_nicheng, "张晓花");
		edit.findViewById(R.id.btn_right).performClick();
		// Waiting until the screen finishes means the save has completed; only then is a fresh
		// list opened and expected to show the new name.
		waitFor(edit::isFinishing);

		awaitShown(open(MemberManagementActivity.class), "张晓花");
	}

	@Test
	public void keepsThePhoneOfANewMember() throws Exception {
		logIn();
		MemberManagementActivity members = open(MemberManagementActivity.class);
		awaitShown(members, "张小花");
		members.findViewById(R.id.btn_add_member).performClick();
		AddMemberActivity add = open(AddMemberActivity.class, shadowOf(members).getNextStartedActivity());
		type(add, R.id.edt_nicheng, "小明");
		type(add, R.id.edt_phone, "13900139000");
		add.findViewById(R.id.btn_right).performClick();
		waitFor(add::isFinishing);

		MemberManagementActivity again = open(MemberManagementActivity.class);
		awaitShown(again, "小明");
		((ViewGroup) again.findViewById(R.id.swipelistview)).getChildAt(2).findViewById(R.id.tv_modification).performClick();
		assertEquals("13900139000", text(open(AddMemberActivity.class, shadowOf(again).getNextStartedActivity()), R.id.edt_phone));
	}

	@Test
	public void opensPhoneVerificationFromARow() throws Exception {
		logIn();
		MemberManagementActivity members = open(MemberManagementActivity.class);
		awaitShown(members, "张小花");
		TextView verify = (TextView) ((ViewGroup) members.findViewById(R.id.swipelistview)).getChildAt(1).findViewById(R.id.tv_verify);
		verify.performClick();
		// The label has already changed on the click itself, before any verification screen has
		// run.
		assertEquals("已验证", verify.getText().toString());
		assertEquals(PhoneVerifyActivity.class.getName(), shadowOf(members).getNextStartedActivity().getComponent().getClassName());
	}
}
