package cn.com.lanrerex.kkzx;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import cn.com.lanrerex.patient.PatientJobTest;
import cn.com.lanrerex.patient.db.ReportCacheHelper;

import com.lanrerex.kkol.R;

import org.junit.Test;

/** Adding checkup reports: the method picker and its query screens, against the replacement server. */
public class AddReportJobsTest extends PatientJobTest {

	@Test
	public void reportsFoundByNameJoinTheRecords() throws Exception {
		logIn();
		SelectAddMethodActivity methods = open(SelectAddMethodActivity.class);
		methods.findViewById(R.id.button1).performClick();
		Activity byName = open(InformeNameActivity.class, shadowOf(methods).getNextStartedActivity());
		byName.findViewById(R.id.button2).performClick();
		awaitToast("请输入姓名");
		type(byName, R.id.editText1, "张三");
		byName.findViewById(R.id.button2).performClick();
		waitFor(byName::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(byName).getResultCode());
		ReportCacheHelper cache = new ReportCacheHelper(byName);
		assertEquals(3, cache.countReports(app().getCurrentUser().memberId, null)); // the seeded two and the one found
		cache.close();
	}
}
