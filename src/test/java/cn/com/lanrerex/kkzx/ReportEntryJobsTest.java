package cn.com.lanrerex.kkzx;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;

import cn.com.lanrerex.patient.PatientJobTest;
import cn.com.lanrerex.patient.service.DownAndUpLoadService;

import com.lanrerex.kkol.R;

import org.junit.Test;
import org.robolectric.Robolectric;

/** A report entered by hand in steps from the server's template, and a paper report photographed, opened from the home page's add menu. */
public class ReportEntryJobsTest extends PatientJobTest {

	private static Intent fromAddMenu(int method) throws InterruptedException {
		HomePageActivity home = open(HomePageActivity.class);
		waitFor(() -> home.currentMember != null); // the member the report is for, once the list has loaded
		home.findViewById(method).performClick();
		return shadowOf(home).getNextStartedActivity();
	}

	@Test
	public void manualReportGoesThroughItsSteps() throws Exception {
		logIn();
		ReportManualActivity manual = open(ReportManualActivity.class, fromAddMenu(R.id.LinearLayout3));
		awaitShown(manual, "血脂"); // the template's categories
		Taps.tap(manual, "血脂");
		awaitShown(manual, "总胆固醇");
		type(manual, R.id.edt_jgz, "6.3");
		manual.findViewById(R.id.txt_next).performClick();
		awaitShown(manual, "报告信息"); // the personal-info step
		awaitShown(manual, "张三");
	}

	@Test
	public void photoReportOpensTheCamera() throws Exception {
		logIn();
		// The upload service the screen binds, as the system would hand it over.
		DownAndUpLoadService uploads = Robolectric.buildService(DownAndUpLoadService.class).create().get();
		shadowOf(app()).setComponentNameAndServiceForBindService(new ComponentName(app(), DownAndUpLoadService.class), uploads.onBind(null));
		Activity photos = open(ReportTakePhotosActivity.class, fromAddMenu(R.id.LinearLayout2));
		awaitShown(photos, "相册");
		assertEquals(CameraSurfaceViewActivity.class.getName(), shadowOf(photos).getNextStartedActivity().getComponent().getClassName());
	}
}
