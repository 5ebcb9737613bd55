/*
 * Drives the encyclopaedia screens from the hub down to single entries. Each test opens a screen
 * with ScreenTest.open, taps a visible text, and then calls follow, which checks which activity
 * the tap started and opens it with that same intent, so every extra a screen puts on its intent
 * reaches the next screen. Texts are found with shows, which runs the main looper for up to 100
 * rounds while background calls finish. The abnormal-finding tests first run GetBaikeListService
 * to fill the synced index, and the nutrition test copies a raw database into place. The search
 * helpers drive the popup that the head's right button opens.
 */
package cn.com.lanrerex.kkzx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.lanrerex.patient.base.BaseActivity;
import cn.com.lanrerex.patient.service.GetBaikeListService;
import cn.com.lanrerex.patient.ui.DoctorListActivity;
import cn.com.lanrerex.patient.db.CacheDbFiles;

import com.lanrerex.kkol.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The encyclopaedia hub and each encyclopaedia, from a cell of the hub to one entry, against the replacement server. */
public class SelectBaikeActivityTest extends ScreenTest {

	/**
	 * The intent is empty because open sets its component, so the hub starts with no extras, as it
	 * would from a launcher cell.
	 */
	private static SelectBaikeActivity hub() {
		return open(SelectBaikeActivity.class, new Intent());
	}

	/** Types the word into the search the head's right button opens; gives the list of names it offers. */
	private static ListView search(BaseActivity screen, String word) {
		// onClickHeadRight is called directly with the head's right button, so the popup opens
		// without a touch event; the popup is then read back from the shadow application as the
		// latest one shown.
		screen.onClickHeadRight(screen.findViewById(R.id.btn_right));
		// The search box is found as the first visible text view whose text is empty, which holds
		// only while the box is still blank, so this lookup must come before setText.
		View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		((TextView) find(popup, "")).setText(word);
		// Only setText is used, with no key events, so the suggestion list must fill from the text
		// change; the caller either asserts on that list or clicks one of its positions.
		return (ListView) popup.findViewById(R.id.dropdown_listview);
	}

	/** Taps an entry of the search results, below the title that names the search. */
	private static void tapResult(BaseActivity found, String name) throws InterruptedException {
		// The search runs only inside the result list, so the page title, which can show the same
		// word, is never the one tapped.
		View results = found.findViewById(R.id.listView);
		// await polls up to 100 times with about 150 ms between polls, and the assertion fails if
		// the name never appears in the list.
		assertTrue(await(() -> find(results, name) != null));
		// tap(View) tries the view, then its parent, and then falls back to performItemClick on
		// the list row that holds the name.
		tap(find(results, name));
	}

	@Test
	public void eachCellOpensTheEncyclopaediaItNames() throws Exception {
		SelectBaikeActivity hub = hub();
		tap(hub, "运动百科");
		SportBaiKeActivity sports = follow(hub, SportBaiKeActivity.class);
		// The hub passes the cell's label on as the title extra, and this extra is what the
		// encyclopaedia screen reads.
		assertEquals("运动百科", sports.getIntent().getStringExtra("title"));
	}

	@Test
	public void abnormalFindingReadFromCategoryOrFromTheSyncedIndex() throws Exception {
		// startCommand with flags 0 and start id 1 runs the service's sync in the test, so the
		// local index exists before the hub opens.
		Robolectric.buildService(GetBaikeListService.class).create().startCommand(0, 1);
		SelectBaikeActivity hub = hub();
		tap(hub, "体检异常");
		DiseaseListActivity list = follow(hub, DiseaseListActivity.class);
		// Two taps on the same screen: the first opens the category and the second picks an entry
		// in it, and follow then takes the activity started last.
		tap(list, "代谢异常");
		tap(list, "血糖偏高");
		shows(list, "总胆固醇偏高"); // the A-Z list of the local exam database
		AbnormalPhysicalInterpretationActivity reading = follow(list, AbnormalPhysicalInterpretationActivity.class);
		shows(reading, "血糖偏高");
		// The interpretation screen's button starts the doctor list, and the test waits for a
		// doctor's name to appear there.
		tap(reading, "找医生");
		shows(follow(reading, DoctorListActivity.class), "王建国"); // its doctors
	}

	@Test
	public void abnormalFindingFromTheSearch() throws Exception {
		Robolectric.buildService(GetBaikeListService.class).create().startCommand(0, 1);
		// The intent carries the same title extra the hub would have put on it, so this screen
		// opens as though it had been reached from the hub.
		DiseaseListActivity list = open(DiseaseListActivity.class, new Intent().putExtra("title", "体检异常"));
		shows(list, "代谢异常"); // the search opens once the categories have loaded
		shows(list, "血糖偏高"); // the A-Z list, whose names the search offers
		// The first suggestion is picked by its position only, with a null row view and an id of
		// 0.
		search(list, "血糖").performItemClick(null, 0, 0);
		shows(follow(list, AbnormalPhysicalInterpretationActivity.class), "血糖偏高"); // its interpretation, found by name
	}

	@Test
	public void drugFromItsCategory() throws Exception {
		SelectBaikeActivity hub = hub();
		tap(hub, "药品百科");
		DrugEncyclopediaActivity drugs = follow(hub, DrugEncyclopediaActivity.class);
		// The category and then its sub-category are tapped on the same screen; only the second
		// tap starts the list activity.
		tap(drugs, "心血管用药");
		tap(drugs, "降压药");
		DrugInformationListActivity list = follow(drugs, DrugInformationListActivity.class);
		tap(list, "缬沙坦胶囊");
		DrugInformationActivity drug = follow(list, DrugInformationActivity.class);
		shows(drug, "缬沙坦胶囊");
	}

	@Test
	public void drugSearchedByPartOfItsName() throws Exception {
		DrugEncyclopediaActivity drugs = open(DrugEncyclopediaActivity.class, new Intent());
		shows(drugs, "缬沙坦胶囊"); // the A-Z list, whose names the search offers
		ListView offered = search(drugs, "缬");
		// The suggestion adapter holds plain name strings, so the full name comes back from the
		// one-character query.
		assertEquals("缬沙坦胶囊", offered.getItemAtPosition(0));
		offered.performItemClick(null, 0, 0);
		// Picking a suggestion opens a result screen rather than the drug itself, which is why
		// tapResult is needed next.
		DrugDiscoverResultActivity found = follow(drugs, DrugDiscoverResultActivity.class);
		tapResult(found, "缬沙坦胶囊");
		shows(follow(found, DrugInformationActivity.class), "缬沙坦胶囊");
	}

	@Test
	public void diseaseFromTheIndex() throws Exception {
		SelectBaikeActivity hub = hub();
		tap(hub, "疾病百科");
		SickBaikeMainActivity diseases = follow(hub, SickBaikeMainActivity.class);
		tap(diseases, "糖尿病");
		SicknessItemInfoActivity disease = follow(diseases, SicknessItemInfoActivity.class);
		shows(disease, "糖尿病");
	}

	@Test
	public void diseaseFromItsCategoryAlsoOnASecondOpening() throws Exception {
		for (int opening = 1; opening <= 2; opening++) { // the second opening reads the categories the first one kept
			SickBaikeMainActivity diseases = open(SickBaikeMainActivity.class, new Intent());
			shows(diseases, "糖尿病"); // the diseases have loaded (the A-Z list), not only the categories
			// Tapping the category expands it in the expandable list, and its children are then
			// awaited inside that list only.
			tap(diseases, "心血管");
			View categories = diseases.findViewById(R.id.expandableListView);
			assertTrue(await(() -> find(categories, "高血压") != null));
			tap(find(categories, "高血压"));
			shows(follow(diseases, SicknessItemInfoActivity.class), "高血压");
			// Threads are matched by their class's simple name, and join has no timeout, so the
			// loop blocks until each save is done; when no such thread is running, it does
			// nothing.
			for (Thread saving : Thread.getAllStackTraces().keySet()) { // the next opening reads what the first one wrote
				if (saving.getClass().getSimpleName().equals("SaveCacheThread")) saving.join();
			}
		}
	}

	@Test
	public void diseaseSearchSuggestionOpensItsResults() throws Exception {
		SickBaikeMainActivity diseases = open(SickBaikeMainActivity.class, new Intent());
		shows(diseases, "糖尿病"); // the A-Z list, whose names the search offers
		search(diseases, "糖").performItemClick(null, 0, 0);
		SicknessSerachResultActivity found = follow(diseases, SicknessSerachResultActivity.class);
		tapResult(found, "糖尿病");
		shows(follow(found, SicknessItemInfoActivity.class), "糖尿病");
	}

	@Test
	public void symptomFromTheIndex() throws Exception {
		SelectBaikeActivity hub = hub();
		tap(hub, "症状百科");
		SymptomBaikeActivity symptoms = follow(hub, SymptomBaikeActivity.class);
		tap(symptoms, "头痛");
		SymptomDetailActivity symptom = follow(symptoms, SymptomDetailActivity.class);
		shows(symptom, "头颅上半部的疼痛。");
	}

	@Test
	public void nutritionFromTheLocalDatabase() throws Exception {
		// The nutrition screens read this local database file, so it has to be in place before the
		// hub opens.
		CacheDbFiles.copyRawResource(RuntimeEnvironment.getApplication(), R.raw.yybk, "YYBK"); // as the start does
		SelectBaikeActivity hub = hub();
		tap(hub, "营养百科");
		NutritionBaikeSortListActivity sorts = follow(hub, NutritionBaikeSortListActivity.class);
		tap(sorts, "水果类");
		NutritionBaikeListActivity list = follow(sorts, NutritionBaikeListActivity.class);
		tap(list, "香蕉");
		NutritionBaikeActivity item = follow(list, NutritionBaikeActivity.class);
		shows(item, "香蕉");
	}

	@Test
	public void sportFromItsCategory() throws Exception {
		SelectBaikeActivity hub = hub();
		tap(hub, "运动百科");
		SportBaiKeActivity sports = follow(hub, SportBaiKeActivity.class);
		tap(sports, "有氧运动");
		SportBaiKeItemActivity items = follow(sports, SportBaiKeItemActivity.class);
		tap(items, "慢跑");
		SportBaikeDetailActivity sport = follow(items, SportBaikeDetailActivity.class);
		shows(sport, "膝关节不适者改为快走。");
	}

	@Test
	public void sportSearchedByAWordOfItsName() throws Exception {
		SportBaiKeActivity sports = open(SportBaiKeActivity.class, new Intent());
		shows(sports, "有氧运动");
		sports.onClickHeadRight(sports.findViewById(R.id.btn_right));
		View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		((TextView) find(popup, "")).setText("跑");
		// Unlike the other searches, this one is started with the popup's search button instead of
		// a suggestion, and it opens the sport search screen.
		find(popup, "搜索").performClick();
		SportBaiKeSearchActivity found = follow(sports, SportBaiKeSearchActivity.class);
		tap(found, "慢跑");
		shows(follow(found, SportBaikeDetailActivity.class), "膝关节不适者改为快走。");
	}

	@Test
	public void checkupItemFromItsCategory() throws Exception {
		SelectBaikeActivity hub = hub();
		tap(hub, "体检百科");
		PhysicalExamListActivity items = follow(hub, PhysicalExamListActivity.class);
		tap(items, "生化检查");
		tap(items, "血脂");
		WikiInterpretActivity wiki = follow(items, WikiInterpretActivity.class);
		shows(wiki, "血脂");
		shows(wiki, "肝功能"); // its wiki lists the other items of its category
		shows(wiki, "临床意义"); // its first section heads the page
	}

	@Test
	public void geneDiseaseAndScienceCard() throws Exception {
		SelectBaikeActivity hub = hub();
		tap(hub, "基因百科");
		GeneBaikeListActivity genes = follow(hub, GeneBaikeListActivity.class);
		tap(genes, "血常规");
		GeneBaikeSicksActivity disease = follow(genes, GeneBaikeSicksActivity.class);
		shows(disease, "检查血液中各种细胞的数量和形态。");
		// follow has already taken the disease screen's intent off the queue, so a second tap on
		// the list screen leaves the card's intent as the next one started.
		tap(genes, "白细胞计数");
		GeneBaikeScienceActivity card = follow(genes, GeneBaikeScienceActivity.class);
		shows(card, "参考范围"); // its sections
	}
}
