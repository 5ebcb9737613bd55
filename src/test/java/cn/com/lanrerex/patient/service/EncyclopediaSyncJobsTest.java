/*
 * Starts each encyclopaedia service the way the app does, by an action string that the manifest
 * resolves. Each service's onHandleIntent then runs directly on the test thread, so its requests
 * to the stub server have completed when run returns. The first test checks that the checkup and
 * abnormal-result tables are filled. The second seeds the disease, symptom and drug caches with an
 * early update time, so each service must fetch the changes since then and merge them into its
 * cache files.
 */
package cn.com.lanrerex.patient.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.IntentService;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import cn.com.lanrerex.patient.PatientJobTest;
import cn.com.lanrerex.patient.db.ExamDatabase;
import cn.com.lanrerex.patient.entity.BkJbfl;
import cn.com.lanrerex.patient.entity.DrugCache;
import cn.com.lanrerex.patient.entity.SicknessList;
import cn.com.lanrerex.patient.reflect.BK_ZZXX;
import cn.com.lanrerex.patient.reflect.ZZBKResults;
import cn.com.lanrerex.patient.util.BaikeUtils;
import cn.com.lanrerex.patient.util.FileUtils;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The encyclopaedia services, started by their action strings, fill their caches from the server. */
public class EncyclopediaSyncJobsTest extends PatientJobTest {

	/** Resolves the action as the app starts it, and runs the service it names on the intent. */
	private static void run(String name) {
		// The action is the package name plus ".service." plus the service's simple name, sent
		// only to this package.
		Intent intent = new Intent(RuntimeEnvironment.getApplication().getPackageName() + ".service." + name)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		ResolveInfo found = RuntimeEnvironment.getApplication().getPackageManager().resolveService(intent, 0);
		// The action must resolve, through the manifest, to the class of that name in the service
		// package, which is also this test's package.
		assertEquals(EncyclopediaSyncJobsTest.class.getPackage().getName() + "." + name, found.serviceInfo.name);
		try {
			// Only create() is called, so the service's own worker thread never handles the
			// intent.
			IntentService service = Robolectric.buildIntentService(Class.forName(found.serviceInfo.name).asSubclass(IntentService.class), intent)
					.create().get();
			// onHandleIntent is protected in IntentService, so it is called through reflection for
			// a synchronous run.
			java.lang.reflect.Method handle = IntentService.class.getDeclaredMethod("onHandleIntent", Intent.class);
			handle.setAccessible(true);
			handle.invoke(service, intent);
		} catch (ReflectiveOperationException e) {
			// Reflection errors, and exceptions the handler throws wrapped in
			// InvocationTargetException, fail the test as assertion errors.
			throw new AssertionError(e);
		}
	}

	@Test
	public void theMainTabsServiceFillsTheCheckupAndAbnormalTables() {
		run("GetBaikeListService");
		ExamDatabase db = ExamDatabase.getInstance(RuntimeEnvironment.getApplication());
		// All four tables must hold rows after one run of the main-tabs service.
		for (String table : new String[] { "t_tjxm_category", "t_tjbk_sick", "t_tjycjd_category", "t_tjycjd_sick" }) {
			assertFalse(table, db.isTableEmpty(table));
		}
	}

	/** The screens write each cache with the time of their last full load; the services then add what changed since. */
	@Test
	public void theDiseaseSymptomAndDrugServicesAddWhatChanged() {
		android.content.Context c = RuntimeEnvironment.getApplication();
		SicknessList diseases = new SicknessList();
		diseases.items = new ArrayList<BkJbfl>();
		// Each cache starts empty but holds LONG_AGO as its last-load time, so the service asks
		// for everything changed since then.
		diseases.label = LONG_AGO;
		FileUtils.writeObject(BaikeUtils.getDiseaseCategoryFile(c), diseases);
		ZZBKResults symptoms = new ZZBKResults();
		symptoms.ZZXXList = new ArrayList<BK_ZZXX>();
		symptoms.GXSJ = LONG_AGO;
		FileUtils.writeObject(BaikeUtils.getSymptomFile(c), symptoms);
		DrugCache drugs = new DrugCache();
		drugs.updateTime = LONG_AGO;
		FileUtils.writeObject(BaikeUtils.getDrugCategoryFile(c), drugs);

		run("SicknessBaikeService");
		run("SymptomService");
		run("DrugEncyclopediaService");
		// The counts are the items the stub server returns as changed: three diseases, two
		// symptoms and three drugs.
		assertEquals(3, FileUtils.readObjectList(BaikeUtils.getDiseaseInfoFile(c)).size());
		assertEquals(2, FileUtils.<ZZBKResults>readSingleObject(BaikeUtils.getSymptomFile(c)).ZZXXList.size());
		assertEquals(3, FileUtils.readObjectList(BaikeUtils.getDrugInfoFile(c)).size());
	}

	/**
	 * Any time before the stub server's data works, so that every item counts as new.
	 */
	private static final String LONG_AGO = "2000-01-01 00:00:00";
}
