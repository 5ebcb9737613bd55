/*
 * Walks the add-report flows from SelectAddMethodActivity as a logged-in member. Each test clicks
 * a method button, builds the screen from the intent that button started, fills fields with type,
 * and submits. It waits for that screen to finish, then checks the report cache or
 * RecordRepository for the new record. Where a test tries wrong input first, it expects the toast
 * that input raises. askByName holds the steps shared by the by-name screens.
 */
package cn.com.lanrerex.kkzx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import cn.com.lanrerex.patient.PatientJobTest;
import cn.com.lanrerex.patient.db.RecordRepository;
import cn.com.lanrerex.patient.db.ReportCacheHelper;

import com.lanrerex.kkol.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** Adding checkup reports: the method picker and its query screens, against the replacement server. */
public class AddReportJobsTest extends PatientJobTest {

	@Test
	public void reportsFoundByNameJoinTheRecords() throws Exception {
		logIn();
		SelectAddMethodActivity methods = open(SelectAddMethodActivity.class);
		methods.findViewById(R.id.button1).performClick();
		// open is handed the intent the button started, so the screen gets whatever extras the
		// picker put into it.
		Activity byName = open(InformeNameActivity.class, shadowOf(methods).getNextStartedActivity());
		byName.findViewById(R.id.button2).performClick();
		awaitToast("请输入姓名");
		type(byName, R.id.editText1, "张三");
		byName.findViewById(R.id.button2).performClick();
		// The test waits for the screen to finish before reading its result code, so a query that
		// never closes the screen fails here.
		waitFor(byName::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(byName).getResultCode());
		ReportCacheHelper cache = new ReportCacheHelper(byName);
		assertEquals(3, cache.countReports(app().getCurrentUser().memberId, null)); // the seeded two and the one found
		cache.close();
	}

	@Test
	public void labSheetImportedFromAnOrganisationJoinsTheRecords() throws Exception {
		logIn();
		SelectAddMethodActivity methods = open(SelectAddMethodActivity.class);
		methods.findViewById(R.id.button5).performClick();
		Activity byOrganisation = open(DzdaAddByOrganizationActivity.class, shadowOf(methods).getNextStartedActivity());
		byOrganisation.findViewById(R.id.editText3).performClick();
		// The hospital picker that editText3 starts is not run. Its result, hospital code H001
		// with a name, is delivered straight back as if it had been chosen.
		shadowOf(byOrganisation).receiveResult(shadowOf(byOrganisation).getNextStartedActivity(), Activity.RESULT_OK,
				new Intent().putExtra("YYBH", "H001").putExtra("YYMC", "市第一医院"));
		type(byOrganisation, R.id.editText1, "13800138000");
		type(byOrganisation, R.id.editText2, "1234");
		byOrganisation.findViewById(R.id.button2).performClick();
		// Password 1234 finds nothing; 6666 below is the one that brings in JY0002.
		awaitToast("没有查询到检验单,请检查医院、帐号、密码是否正确");
		type(byOrganisation, R.id.editText2, "6666");
		byOrganisation.findViewById(R.id.button2).performClick();
		waitFor(byOrganisation::isFinishing);
		assertTrue(RecordRepository.queryDajydInfos(app().getCurrentUser().memberId, "0").stream().anyMatch(i -> "JY0002".equals(i.getJYH())));
		methods.findViewById(R.id.button6).performClick(); // the demo sheet, its number as the query account
		// The demo sheet first asks for confirmation. The positive button starts the import, and
		// the picker finishing marks its end.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(methods::isFinishing);
		assertTrue(RecordRepository.queryDajydInfos(app().getCurrentUser().memberId, "0").stream().anyMatch(i -> "201405050011".equals(i.getJYH())));
	}

	/** The by-name screen that the method's button opens, asked for the name. */
	private static Activity askByName(int method, Class<? extends Activity> screen, String name) {
		// Logging in happens here, and callers rely on that by not logging in themselves.
		logIn();
		SelectAddMethodActivity methods = open(SelectAddMethodActivity.class);
		methods.findViewById(method).performClick();
		Activity byName = open(screen, shadowOf(methods).getNextStartedActivity());
		type(byName, R.id.editText1, name);
		byName.findViewById(R.id.button2).performClick();
		return byName;
	}

	@Test
	public void caseHistoryFoundByNameJoinsTheRecords() throws Exception {
		// 李四 has no case history, so the first submit must fail with the toast before 张三 succeeds
		// on the same screen.
		Activity byName = askByName(R.id.button7, DzdaAddByNameActivity.class, "李四");
		awaitToast("没有查询到病历,请确认登录手机、姓名与医院预留的是否相同?");
		type(byName, R.id.editText1, "张三");
		byName.findViewById(R.id.button2).performClick();
		waitFor(byName::isFinishing); // the organisation's case history of that name, from its records service
		assertTrue(RecordRepository.queryDablInfos(app().getCurrentUser().memberId, "0").stream().anyMatch(i -> "胃脘胀痛一周".equals(i.getZS())));
	}

	@Test
	public void geneReportFoundByNameJoinsTheRecords() throws Exception {
		Activity byName = askByName(R.id.button13, GeneInformeNameActivity.class, "张三");
		waitFor(byName::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(byName).getResultCode());
		ReportCacheHelper cache = new ReportCacheHelper(byName);
		// This count uses the login user's userId, while the checkup count uses memberId, and that
		// split keeps the gene report apart.
		assertEquals(1, cache.countReports(app().getLoginUser().userId, null)); // the gene report, not the checkup ones
		cache.close();
	}
}
