/*
 * Checks the gene report screens under Robolectric. Most tests seed ReportDatabase with a
 * UserModel, sicknesses and sequencing results, keyed by organ id, bar code and password, then
 * start GeneMainActivity with matching extras and inspect its pager, popup, tabs and lists. One
 * test instead logs the patient app in against a StubServer and polls until the report arrives
 * over the network. Other tests call the static buildCatalog, read sicknesses back from the
 * database, or start SicknessDetailActivity with no extras.
 */
package cn.com.lanrerex.gene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.lanrerex.gene.database.ReportDatabase;
import cn.com.lanrerex.gene.model.GenotypeTestResults;
import cn.com.lanrerex.gene.model.HealthAdvice;
import cn.com.lanrerex.gene.model.SequencingResult;
import cn.com.lanrerex.gene.model.Sickness;
import cn.com.lanrerex.gene.model.UserModel;

import com.lanrerex.kkol.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GeneMainActivityTest {

	/**
	 * Every sickness gets incidence 0.01, susceptibility 0.02, one ACE result and one piece of
	 * advice, so only the name and category differ. The detail check in the first test relies on
	 * 0.02 being above 0.01, which gives the text "higher than average".
	 */
	private static Sickness sickness(String name, String category) {
		Sickness s = new Sickness();
		s.setSickName(name);
		s.setIncidence("0.01");
		s.setSusceptibility("0.02");
		s.setResultsCategory(category);
		GenotypeTestResults g = new GenotypeTestResults();
		g.setGeneName("ACE");
		g.setSNP("rs4343");
		g.setGenotype("AG");
		g.setProportions("30%");
		g.setAssessmentResults("1.2");
		g.setGeneDescription(Arrays.asList("说明"));
		s.setGenotypicTestResults(new ArrayList<GenotypeTestResults>(Arrays.asList(g)));
		HealthAdvice advice = new HealthAdvice();
		advice.setAdvice("少盐");
		advice.setDescription("每天不超过6克");
		s.setHealthAdvice(new ArrayList<HealthAdvice>(Arrays.asList(advice)));
		return s;
	}

	/** A report saved before opens from the local database, grouped by risk, down to one sickness. */
	@Test
	public void showsTheSavedReportByRiskAndOpensASickness() {
		Application app = RuntimeEnvironment.getApplication();
		UserModel um = new UserModel();
		um.setOrganId("85");
		um.setBarCode("SC-1009021");
		um.setReportQC("<p>QC</p>");
		ReportDatabase db = ReportDatabase.getInstance(app);
		db.saveBasicInfo(um, "pwd");
		db.saveSicknesses(Arrays.asList(sickness("高血压", "高风险"), sickness("糖尿病", "低风险"),
				sickness("痛风", "低风险"), sickness("其他病", "未知")), "85", "SC-1009021", "pwd");
		SequencingResult sr = new SequencingResult();
		sr.setNo("1");
		sr.setGene("ACE");
		db.saveSequencingResults(Arrays.asList(sr), "85", "SC-1009021", "pwd");

		Intent intent = new Intent(app, GeneMainActivity.class).putExtra("organID", "85")
				.putExtra("publishID", "SC-1009021").putExtra("encryptPwd", "pwd");
		// setup takes the activity through create, start and resume. Idling the main looper
		// afterwards runs work that was posted during those steps before anything is asserted.
		GeneMainActivity activity = Robolectric.buildActivity(GeneMainActivity.class, intent).setup().get();
		ShadowLooper.idleMainLooper();

		assertEquals(5, activity.viewPager.getAdapter().getCount());
		// The title's popup lists the pages; picking one turns the pager to it.
		activity.findViewById(android.R.id.title).performClick();
		assertEquals(View.VISIBLE, activity.overlayView.getVisibility());
		android.widget.PopupWindow popup = shadowOf(app).getLatestPopupWindow();
		ListView pages = (ListView) popup.getContentView();
		assertEquals(5, pages.getAdapter().getCount());
		// performItemClick needs a row view, so getView builds one for position 1, and the id
		// passed is also 1. The click must turn the pager to page 1 and hide the overlay again.
		pages.performItemClick(pages.getAdapter().getView(1, null, pages), 1, 1);
		assertEquals(1, activity.viewPager.getCurrentItem());
		assertEquals(View.GONE, activity.overlayView.getVisibility());
		// Turning back to page 0 brings back the tab host. Its four children match the four lists
		// that buildCatalog makes, even when one of them is empty.
		activity.viewPager.setCurrentItem(0);
		ViewGroup tabContent = (ViewGroup) activity.findViewById(android.R.id.tabcontent);
		assertEquals(4, tabContent.getChildCount());
		ListView highRisk = (ListView) tabContent.getChildAt(0).findViewById(R.id.results_overView_listView);
		// Among the four seeded sicknesses, only 高血压 is high risk, and 其他病 with category 未知 goes
		// into no tab.
		assertEquals(1, highRisk.getAdapter().getCount());

		// The third tab, low risk, lists its two sicknesses; the unknown category is left out.
		ViewGroup tabs = (ViewGroup) activity.findViewById(android.R.id.tabs);
		// Index 2 is the low-risk tab, given the order high, medium, low, ability that the catalog
		// test fixes.
		tabs.getChildAt(2).performClick();
		assertEquals(View.VISIBLE, tabContent.getChildAt(2).getVisibility());
		assertEquals(View.GONE, tabContent.getChildAt(0).getVisibility());
		ListView lowRisk = (ListView) tabContent.getChildAt(2).findViewById(R.id.results_overView_listView);
		assertEquals(2, lowRisk.getAdapter().getCount());
		View row = lowRisk.getAdapter().getView(0, null, lowRisk);
		assertEquals("糖尿病", ((TextView) row.findViewById(R.id.sickness_name_textView)).getText().toString());

		row.findViewById(R.id.detail_button).performClick();
		// The started intent is only recorded, not launched, so the test builds
		// SicknessDetailActivity from it.
		Intent detail = shadowOf(app).getNextStartedActivity();
		assertEquals(SicknessDetailActivity.class.getName(), detail.getComponent().getClassName());
		SicknessDetailActivity detailActivity = Robolectric.buildActivity(SicknessDetailActivity.class, detail).setup().get();
		assertEquals("糖尿病", ((TextView) detailActivity.findViewById(R.id.titleText)).getText().toString());
		android.widget.ExpandableListView tree = detailActivity.findViewById(R.id.SicknessExpandableListView);
		assertTrue(tree.getExpandableListAdapter().getGroupCount() > 0);
		View assessment = tree.getExpandableListAdapter().getChildView(1, 0, true, null, tree); // average 0.01, the member's 0.02
		assertEquals("人群平均患病率为0.01，您的患病风险高于平均水平", ((TextView) assessment.findViewById(R.id.textView1)).getText().toString());
		View genotype = tree.getExpandableListAdapter().getChildView(3, 0, true, null, tree); // the result's own assessment
		assertEquals("1.2", ((TextView) genotype.findViewById(R.id.genotypic_assessment_textView)).getText().toString());
	}

	/** Add report → the gene section's demo report: the server's report, wrong password refused. */
	@Test
	@org.robolectric.annotation.Config(application = cn.com.lanrerex.patient.common.PatientApplication.class)
	public void theDemoReportComesFromTheServer() throws Exception {
		// Both static fields are cleared so that values left by an earlier test in the same
		// process do not carry into this PatientApplication.
		cn.com.lanrerex.patient.base.BaseActivity.preferences = null;
		cn.com.lanrerex.patient.base.BaseActivity.app = null;
		stubserver.StubServer server = stubserver.StubServer.start(Integer.parseInt(
				cn.com.lanrerex.patient.common.UrlConfig.serverBase.replaceAll(".*:(\\d+).*", "$1")));
		// The server is stopped in finally, so a failed assertion does not leave its port bound
		// for later tests.
		try {
			((cn.com.lanrerex.patient.common.PatientApplication) RuntimeEnvironment.getApplication()).saveLoginResult(
					cn.com.lanrerex.patient.api.ApiClient.getInstance().passwordLogin(
							new cn.com.lanrerex.patient.entity.Accounts("", "123456", "13800138000", "", "")));
			cn.com.lanrerex.kkzx.SelectAddMethodActivity add = Robolectric
					.buildActivity(cn.com.lanrerex.kkzx.SelectAddMethodActivity.class).setup().get();
			add.onClick(add.findViewById(R.id.button15)); // the screen's click handler of its gene section
			Intent demo = shadowOf(add).getNextStartedActivity();
			GeneMainActivity activity = Robolectric.buildActivity(GeneMainActivity.class, demo).setup().get();
			// Polls up to 200 times, 50 ms apart (about ten seconds), idling the main looper each
			// time so posted results run, and stops once the pager has an adapter.
			for (int i = 0; i < 200 && activity.viewPager.getAdapter() == null; i++) {
				Thread.sleep(50);
				ShadowLooper.idleMainLooper();
			}
			ViewGroup tabContent = (ViewGroup) activity.findViewById(android.R.id.tabcontent);
			ListView highRisk = (ListView) tabContent.getChildAt(0).findViewById(R.id.results_overView_listView);
			View row = highRisk.getAdapter().getView(0, null, highRisk);
			assertEquals("高血压", ((TextView) row.findViewById(R.id.sickness_name_textView)).getText().toString());

			// The same intent is reused with bar code SC-0 and password x. The second loop waits
			// for a dialog, and that dialog is the sign the report was refused.
			demo.putExtra("publishID", "SC-0").putExtra("encryptPwd", "x");
			Robolectric.buildActivity(GeneMainActivity.class, demo).setup();
			android.app.Dialog retry = null;
			for (int i = 0; i < 200 && retry == null; i++) {
				Thread.sleep(50);
				ShadowLooper.idleMainLooper();
				retry = org.robolectric.shadows.ShadowDialog.getLatestDialog();
			}
			assertNotNull(retry);
		} finally {
			server.stop();
		}
	}

	/** A saved report opens as its own, not as another's whose bar code contains its code. */
	@Test
	public void savedReportOpensByItsWholeBarCode() {
		Application app = RuntimeEnvironment.getApplication();
		ReportDatabase db = ReportDatabase.getInstance(app);
		UserModel other = new UserModel();
		other.setOrganId("625");
		// SC-20260010 begins with SC-2026001 and is saved first, so a lookup by prefix or
		// substring would return the other member's row.
		other.setBarCode("SC-20260010");
		other.setName("李四");
		db.saveBasicInfo(other, "pwd");
		UserModel own = new UserModel();
		own.setOrganId("625");
		own.setBarCode("SC-2026001");
		own.setName("张三");
		db.saveBasicInfo(own, "pwd");

		Intent intent = new Intent(app, GeneMainActivity.class).putExtra("organID", "625")
				.putExtra("publishID", "SC-2026001").putExtra("encryptPwd", "pwd");
		GeneMainActivity activity = Robolectric.buildActivity(GeneMainActivity.class, intent).setup().get();
		// 张三 shows that the whole bar code was matched, not just a part of it.
		assertEquals("张三", activity.getReport().getName());
	}

	/** A saved report opened with another password is not shown from the device (the server checks it). */
	@Test
	public void savedReportAsksForItsOwnPassword() {
		Application app = RuntimeEnvironment.getApplication();
		UserModel um = new UserModel();
		um.setOrganId("625");
		um.setBarCode("SC-2026002");
		ReportDatabase.getInstance(app).saveBasicInfo(um, "pwd");

		Intent intent = new Intent(app, GeneMainActivity.class).putExtra("organID", "625")
				.putExtra("publishID", "SC-2026002").putExtra("encryptPwd", "wrong");
		// With the wrong password the screen must not fall back to the saved row, so getReport
		// stays null.
		assertNull(Robolectric.buildActivity(GeneMainActivity.class, intent).setup().get().getReport());
	}

	/** High, medium, low risk, then ability, each in the order of the report; others dropped. */
	@Test
	public void catalogGroupsSicknessesByCategoryInFixedOrder() {
		UserModel um = new UserModel();
		um.setSicknessList(Arrays.asList(sickness("a", "能力"), sickness("b", "高风险"), sickness("c", "x"),
				sickness("d", "高风险"), sickness("e", "中风险")));
		// From a, b, c, d, e, the catalog becomes [b, d], [e], [], [a]. c, with category x, is
		// dropped, and the empty low-risk list is still kept in its place.
		GeneMainActivity.buildCatalog(um);
		List<List<Sickness>> catalog = um.getSicknessListCatalog();
		assertEquals(4, catalog.size());
		assertEquals("b", catalog.get(0).get(0).getSickName());
		assertEquals("d", catalog.get(0).get(1).getSickName());
		assertEquals("e", catalog.get(1).get(0).getSickName());
		assertEquals(0, catalog.get(2).size());
		assertEquals("a", catalog.get(3).get(0).getSickName());
	}

	/** Health advice keeps both its text and its description through the database. */
	@Test
	public void healthAdviceSurvivesTheDatabase() {
		ReportDatabase db = ReportDatabase.getInstance(RuntimeEnvironment.getApplication());
		// Organ id 7 and bar code B1 differ from the keys of the other tests in this class, so the
		// read below sees only this sickness.
		db.saveSicknesses(Arrays.asList(sickness("高血压", "高风险")), "7", "B1", "pwd");
		List<Sickness> read = db.querySicknesses("7", "B1");
		HealthAdvice advice = read.get(0).getHealthAdvice().get(0);
		assertEquals("少盐", advice.getAdvice());
		assertEquals("每天不超过6克", advice.getDescription());
		assertNotNull(read.get(0).getGenotypicTestResults());
	}

	/** A detail screen opened without a sickness shows the error dialog instead of a tree. */
	@Test
	public void detailWithoutSicknessShowsError() {
		// No extras are given, so the screen has no sickness to show.
		Robolectric.buildActivity(SicknessDetailActivity.class).setup();
		android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
		assertNotNull(dialog);
		assertTrue(dialog.isShowing());
	}
}
