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

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;


/** Adding checkup reports: the method picker and its query screens, against the replacement server. */
public class AddReportJobsTest extends JobHelper {

	@Test
	public void reportsFoundByNameJoinTheRecords() throws Exception {
		PatientApplication app = login();
		SelectAddMethodActivity methods = start(SelectAddMethodActivity.class, new Intent());
		methods.findViewById(R.id.button1).performClick();
		Activity byName = next(methods);
		byName.findViewById(R.id.button2).performClick();
		assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
		((EditText) byName.findViewById(R.id.editText1)).setText("张三");
		byName.findViewById(R.id.button2).performClick();
		assertTrue(await(byName::isFinishing));
		assertEquals(Activity.RESULT_OK, shadowOf(byName).getResultCode());
		ReportCacheHelper cache = new ReportCacheHelper(byName);
		assertEquals(3, cache.countReports(app.getCurrentUser().memberId, null)); // the seeded two and the one found
		cache.close();
	}
}
