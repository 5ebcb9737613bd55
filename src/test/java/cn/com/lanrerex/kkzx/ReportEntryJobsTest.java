package cn.com.lanrerex.kkzx;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Looper;
import android.widget.TextView;

import cn.com.lanrerex.kkzx.base.entity.FamilyMember;
import cn.com.lanrerex.patient.PatientJobTest;
import cn.com.lanrerex.patient.entity.DzdaAdapterEntity;
import cn.com.lanrerex.patient.entity.ReportData;
import cn.com.lanrerex.patient.service.DownAndUpLoadService;
import cn.com.lanrerex.patient.util.InformeTimelineProvider;

import com.lanrerex.kkol.R;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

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
		((TextView) manual.findViewById(R.id.tv_report_type)).setText("体检报告");
		((TextView) manual.findViewById(R.id.tv_tijian_time)).setText("2026-12-01");
		manual.findViewById(R.id.txt_save).performClick();
		waitFor(() -> manual.reportEntity != null); // saved on the server (OperateReport), its analysis shown
		awaitShown(manual, "结果分析");
		assertEquals("男 46", ((TextView) manual.findViewById(R.id.tv_7)).getText() + " " + ((TextView) manual.findViewById(R.id.tv_6)).getText()); // the member's gender and age
		// the home timeline lists it with its date, and opens it on this screen
		DzdaAdapterEntity row = new DzdaAdapterEntity();
		row.data = new InformeTimelineProvider(manual).loadAll(manual.reportBase).get(0);
		assertEquals("2026-12-01", ((ReportData) row.data).checkDate);
		new InformeTimelineProvider(manual).onItemClick(manual.reportBase, row);
		assertEquals(ReportManualActivity.class.getName(), shadowOf(manual).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void photoReportIsSavedAndItsPhotoUploaded() throws Exception {
		logIn();
		// The upload service the screen binds, as the system would hand it over.
		DownAndUpLoadService uploads = Robolectric.buildService(DownAndUpLoadService.class).create().get();
		shadowOf(app()).setComponentNameAndServiceForBindService(new ComponentName(app(), DownAndUpLoadService.class), uploads.onBind(null));
		ReportTakePhotosActivity photos = open(ReportTakePhotosActivity.class, fromAddMenu(R.id.LinearLayout2));
		awaitShown(photos, "相册");
		Intent camera = shadowOf(photos).getNextStartedActivityForResult().intent;
		assertEquals(CameraSurfaceViewActivity.class.getName(), camera.getComponent().getClassName());
		// The camera screen hands back the photo it took and cropped.
		File photo = new File(app().getExternalFilesDir(null), "report.jpg");
		try (FileOutputStream out = new FileOutputStream(photo)) {
			Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		shadowOf(photos).receiveResult(camera, ReportTakePhotosActivity.RESULT_PHOTO_FILES,
				new Intent().putStringArrayListExtra(ReportTakePhotosActivity.EXTRA_FILES, new ArrayList<String>(List.of(photo.getPath()))));
		waitFor(() -> photos.photoAdapter.getCount() == 1);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the photo step's clicks are wired 100 ms after it shows
		photos.findViewById(R.id.tv_next).performClick();
		awaitShown(photos, "保存");
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the step's clicks are wired 100 ms after it shows
		photos.reportTypeText.setText("体检报告");
		type(photos, R.id.edt_jiancha_jigou, "市中心医院");
		photos.findViewById(R.id.txt_save).performClick();
		awaitShown(photos, "共1张图片"); // saved on the server (OperateImageReport), its photo still to be sent
		// the home timeline lists it for the member it was made for, under its hospital
		assertEquals("市中心医院", new InformeTimelineProvider(photos).loadAll(photos.selectedPatient).get(0).hospitalName);
		photos.uploadDialog.findViewById(R.id.tv_yes).performClick(); // send it over the mobile network
		Intent upload;
		do { // the services the home page started, and the screen's binding, come first
			upload = shadowOf(app()).getNextStartedService();
		} while (!upload.hasExtra(DownAndUpLoadService.EXTRA_DATA));
		uploads.onStartCommand(upload, 0, 1);
		// The server keeps the photo (UpLoad.ashx answers SAV), and the photo's row is marked as sent.
		waitFor(() -> "N".equals(photos.getReportDao().findAttachments(photos.editingReport.checkBatchNo).get(0).uploadState));
		waitFor(() -> !DownAndUpLoadService.isDownloading); // the batch is over
		// Reopened from the timeline, its photo comes back from the server as sent, without the mark of a failed upload.
		ReportTakePhotosActivity reopened = open(ReportTakePhotosActivity.class, new Intent().putExtra("mode", ReportTakePhotosActivity.MODE_REPORT_VIEW)
				.putExtra(ReportData.class.getSimpleName(), photos.editingReport).putExtra(FamilyMember.class.getSimpleName(), photos.selectedPatient));
		waitFor(() -> reopened.photoAdapter.getCount() == 1 && !reopened.photoAdapter.getItems().get(0).valid);
		assertEquals("N", reopened.photoAdapter.getItems().get(0).uploadState);
		// its viewer shows the photo itself
		reopened.photoGrid.performItemClick(null, 0, 0);
		TouchImageNewActivity viewer = open(TouchImageNewActivity.class, shadowOf(reopened).getNextStartedActivity());
		waitFor(() -> viewer.pagerAdapter.pageViews.get(0) != null && viewer.pagerAdapter.pageViews.get(0).getDrawable() instanceof BitmapDrawable);
		// without the phone's own copy, the viewer shows the photo downloaded from the server
		new File(reopened.photoAdapter.getItems().get(0).filePath).delete();
		reopened.photoGrid.performItemClick(null, 0, 0);
		TouchImageNewActivity fetched = open(TouchImageNewActivity.class, shadowOf(reopened).getNextStartedActivity());
		while ((upload = shadowOf(app()).getNextStartedService()).getIntExtra("do_flag", 0) != 11) { // the viewer asks the service for it
		}
		uploads.onStartCommand(upload, 0, 2);
		waitFor(() -> fetched.pagerAdapter.pageViews.get(0) != null && fetched.pagerAdapter.pageViews.get(0).getDrawable() instanceof BitmapDrawable);
	}

	@Test
	public void chosenPhotosJoinTheGridOnTheMainThread() throws Exception {
		DownAndUpLoadService uploads = Robolectric.buildService(DownAndUpLoadService.class).create().get();
		shadowOf(app()).setComponentNameAndServiceForBindService(new ComponentName(app(), DownAndUpLoadService.class), uploads.onBind(null));
		ReportTakePhotosActivity photos = open(ReportTakePhotosActivity.class, new Intent(app(), ReportTakePhotosActivity.class).putExtra("mode", 1));
		Intent camera = shadowOf(photos).getNextStartedActivityForResult().intent;
		ArrayList<String> files = new ArrayList<String>();
		for (int width = 40; width <= 50; width += 10) { // two photos of different contents
			File photo = new File(app().getExternalFilesDir(null), width + ".jpg");
			try (FileOutputStream out = new FileOutputStream(photo)) {
				Bitmap.createBitmap(width, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
			}
			files.add(photo.getPath());
		}
		PhotoGraphUpLoadTJBGActivity checkup = open(PhotoGraphUpLoadTJBGActivity.class); // the older checkup photo screen
		shadowOf(photos).receiveResult(camera, ReportTakePhotosActivity.RESULT_PHOTO_FILES, new Intent().putStringArrayListExtra(ReportTakePhotosActivity.EXTRA_FILES, files));
		checkup.onActivityResult(PhotoGraphUpLoadTJBGActivity.REQUEST_IMAGE_LIST, PhotoGraphUpLoadTJBGActivity.RESULT_IMAGE_LIST_OK,
				new Intent().putStringArrayListExtra(PhotoGraphUpLoadTJBGActivity.FILES_EXTRA_KEY, files));
		CountDownLatch loaded = new CountDownLatch(1);
		AsyncTask.SERIAL_EXECUTOR.execute(loaded::countDown); // runs once both screens' background loading is over
		loaded.await();
		// the grids' lists, read by the main thread, are not changed from the background
		assertEquals(0, photos.photoAdapter.getItems().size() + checkup.photoAdapter.getItems().size());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, photos.photoAdapter.getCount());
		assertEquals(2, checkup.photoAdapter.getCount());
	}

	@Test
	public void photoReportLeftBeforeItsUploadServiceConnects() throws Exception {
		// the add menu's photo report (mode 1), opened without the home page, whose calls would outlast the test
		Intent photos = new Intent(app(), ReportTakePhotosActivity.class).putExtra("mode", 1);
		int unbound = shadowOf(app()).getUnboundServiceConnections().size();
		Robolectric.buildActivity(ReportTakePhotosActivity.class, photos).create().destroy(); // before the service's messenger comes
		assertEquals(unbound + 1, shadowOf(app()).getUnboundServiceConnections().size()); // its binding is released all the same
	}
}
