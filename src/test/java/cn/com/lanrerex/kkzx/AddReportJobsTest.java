package cn.com.lanrerex.kkzx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import cn.com.lanrerex.patient.common.PatientApplication;
import cn.com.lanrerex.patient.db.ReportCacheHelper;

import com.lanrerex.kkol.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Adding checkup reports: the method picker and its query screens, against the replacement server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = PatientApplication.class)
public class AddReportJobsTest {

	private StubServer server;

	@Before
	public void startServer() throws Exception {
		server = JobHelper.startServer();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	@Test
	public void reportsFoundByNameJoinTheRecords() throws Exception {
		PatientApplication app = JobHelper.login();
		SelectAddMethodActivity methods = JobHelper.start(SelectAddMethodActivity.class, new Intent());
		methods.findViewById(R.id.button1).performClick();
		Activity byName = JobHelper.next(methods);
		byName.findViewById(R.id.button2).performClick();
		assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
		((EditText) byName.findViewById(R.id.editText1)).setText("张三");
		byName.findViewById(R.id.button2).performClick();
		assertTrue(JobHelper.await(byName::isFinishing));
		assertEquals(Activity.RESULT_OK, shadowOf(byName).getResultCode());
		ReportCacheHelper cache = new ReportCacheHelper(byName);
		assertEquals(3, cache.countReports(app.getCurrentUser().memberId, null)); // the seeded two and the one found
		cache.close();
	}
}
