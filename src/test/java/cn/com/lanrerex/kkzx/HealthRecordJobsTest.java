/*
 * Checks the member's records on a tall 360 by 1280 dp screen, as a logged-in member. openRow
 * opens the home screen, waits for a record's label, taps it, and returns the screen that tap
 * opened. The tests then wait for texts on that screen, follow further taps and started intents,
 * and compare a web view's URL with one built from UrlConfig.serverBase. The print test also
 * enters the code that sentCode gives for 13800138000.
 */
package cn.com.lanrerex.kkzx;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import cn.com.lanrerex.kkzx.yszx.ConsultDoctorListActivity;
import cn.com.lanrerex.patient.PatientJobTest;
import cn.com.lanrerex.patient.common.UrlConfig;

import com.lanrerex.kkol.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The home timeline of the member's records, and its records opened: a lab sheet, a case history, a prescription,
 * and a checkup report compared with another, with what the server holds.
 */
@Config(qualifiers = "w360dp-h1280dp")
public class HealthRecordJobsTest extends PatientJobTest {

	/** Opens the record that the home timeline shows under the text. */
	private static Activity openRow(String text) throws Exception {
		// Callers must have logged in already; openRow does not log in.
		HomePageActivity home = open(HomePageActivity.class);
		awaitShown(home, text);
		return Taps.tap(home, text);
	}

	@Test
	public void homeShowsTheMembersRecordsOfEachKind() throws Exception {
		logIn();
		HomePageActivity home = open(HomePageActivity.class);
		// Each label is awaited in turn, so a missing kind fails at its own label.
		for (String record : new String[] { "R0001", "R0002", "JY0001", "BL0001", "CF0001" }) {
			awaitShown(home, record); // checkup reports, a lab sheet, a case history, a prescription
		}
	}

	@Test
	public void labSheetShowsItsResults() throws Exception {
		logIn();
		Activity sheet = openRow("JY0001");
		awaitShown(sheet, "白细胞计数");
		awaitShown(sheet, "刘检验");
	}

	@Test
	public void caseHistoryOpensItsEntries() throws Exception {
		logIn();
		Activity visits = openRow("BL0001");
		awaitShown(visits, "胃脘胀痛一周");
		visits.findViewById(R.id.casehistory_child_basic_layout).performClick();
		// The entry screen is built from the intent the row click started; it is not launched
		// automatically.
		Activity entries = open(ElectronicCaseHistoryInfoActivity.class, shadowOf(visits).getNextStartedActivity());
		awaitShown(entries, "慢性胃炎");
	}

	@Test
	public void prescriptionListsItsDrugs() throws Exception {
		logIn();
		Activity prescription = openRow("CF0001");
		awaitShown(prescription, "奥美拉唑肠溶胶囊");
		assertEquals("1", ((TextView) prescription.findViewById(R.id.electronic_casehistory_medicine_summary_number_tv)).getText().toString()); // one drug
	}

	@Test
	public void reportOpensThenComparesWithAnother() throws Exception {
		logIn();
		Activity report = openRow("R0001");
		awaitShown(report, "总胆固醇偏高，空腹血糖偏高。"); // the hospital's conclusion

		report.findViewById(R.id.btn_right_image).performClick();
		// The overflow button shows a popup. Taps.tap is given the popup's content view
		// explicitly, because that view lies outside the activity's own window.
		Activity select = Taps.tap(report, shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "对比分析");
		awaitShown(select, "R0002");
		// Both reports are ticked before btn_right starts the analysis screen, whose intent is
		// opened below.
		Taps.tap(select, "R0001");
		Taps.tap(select, "R0002");
		select.findViewById(R.id.btn_right).performClick();
		Activity analysis = open(ReportAnalysisMainActivity.class, shadowOf(select).getNextStartedActivity());
		awaitShown(analysis, "空腹血糖");
		awaitShown(Taps.tap(analysis, "总胆固醇"), "3.1～5.7参考范围"); // the item's trend
	}

	@Test
	public void reportShowsItsOrganisationsHomeTab() throws Exception {
		logIn();
		Activity report = openRow("R0001");
		awaitShown(report, "机构主页"); // the hospital has opened its home tab (GetHospitalSetting)
		Taps.tap(report, "机构主页");
		// The expected address is serverBase plus the help page with hospital code H001, and the
		// tab must load exactly that.
		assertEquals(UrlConfig.serverBase + "/Web/help.aspx?type=kkol_tjtc&YYBH=H001",
				shadowOf((WebView) report.findViewById(R.id.webView)).getLastLoadedUrl());
	}

	@Test
	public void reportItemConsultListsTheDoctorItNames() throws Exception {
		logIn();
		Activity report = openRow("R0001");
		awaitShown(report, "刘检验");
		report.findViewById(R.id.button1).performClick(); // the item's 咨询医生
		awaitShown(open(ConsultDoctorListActivity.class, shadowOf(report).getNextStartedActivity()), "检验科（血脂、血糖、血常规）");
	}

	@Test
	public void reportItemOpensItsWikiAndTheReportPrints() throws Exception {
		logIn();
		Activity report = openRow("R0001");
		awaitShown(report, "总胆固醇");
		awaitShown(Taps.tap(report, "总胆固醇"), "项目解读"); // the item's wiki

		report.findViewById(R.id.btn_right_image).performClick();
		Activity print = Taps.tap(report, shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "打印报告");
		awaitShown(print, "报告编号：R0001");
		Taps.tap(print, "验证并显示查询密码"); // for a kiosk: the query password, once the SMS code is verified
		View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		popup.findViewById(R.id.btn_verify_code).performClick();
		awaitToast("验证码发送成功,请留意短信!");
		((TextView) popup.findViewById(R.id.et_verify_code)).setText(sentCode("13800138000"));
		popup.findViewById(R.id.btn_ok).performClick();
		// The password appears on the screen only after the code is accepted, so the test waits on
		// the screen's inner text rather than on a toast.
		waitFor(() -> shadowOf(print.getWindow().getDecorView()).innerText().contains("查询密码：8888"));
	}
}
