/*
 * Drives the measuring-device jobs through their screens against the replacement server: binding a
 * meter by its SN or its QR code, uploading a reading entered by hand, editing readings in the
 * local history lists, and checking the charts and the dial. Several tests share the static
 * current member set through BaseActivity.setCurrentMember, which member() fills, and tests that
 * call the server log in first. Screens are chained by opening each intent returned by
 * awaitStarted. Results from picker screens are fed back with receiveResult instead of opening
 * those screens.
 */
package cn.com.lanrerex.kkzx.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.com.lanrerex.kkzx.base.BaseActivity;
import cn.com.lanrerex.kkzx.base.entity.FamilyMember;
import cn.com.lanrerex.kkzx.base.entity.MemberInfo;
import cn.com.lanrerex.kkzx.base.service.BackstageService;
import cn.com.lanrerex.kkzx.devices.chart.DeviceDBUtil;
import cn.com.lanrerex.kkzx.devices.models.DeviceModel;
import cn.com.lanrerex.kkzx.devices.models.WLW_SBCL_XY;
import cn.com.lanrerex.kkzx.devices.webservice.DeviceWebDao;
import cn.com.lanrerex.kkzx.devices.widget.MeterLayout;
import cn.com.lanrerex.kkzx.devices.zxing.DeviceScanActivity;
import cn.com.lanrerex.kkzx.devices.zxing.decode.DecodeHandlerTest;
import cn.com.lanrerex.patient.PatientJobTest;
import cn.com.lanrerex.patient.api.ApiClient;

import com.github.mikephil.charting.charts.LineChart;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

/** The measuring-device jobs on their screens, against the in-process replacement server's WLWInterface.asmx. */
public class DeviceJobsTest extends PatientJobTest {

	@Test
	public void aMeterTypedBySnIsBoundToTwoMembersAndItsManagementListShowsBoth() throws Exception {
		logIn();
		FamilyMember self = ApiClient.getInstance().getMemberList("").members.get(0);
		DeviceModel meter = DeviceWebDao.loadDeviceModels(app()).get(0); // the blood-pressure meter, two keys
		ManualInputSnActivity input = open(ManualInputSnActivity.class,
				new Intent(app(), ManualInputSnActivity.class).putExtra("DEVICE_LIST_MODEL", meter));
		// An SN the server does not know only shows a toast, and the input screen stays open for
		// the next attempt.
		type(input, R.id.edit_sn_no, "9999");
		input.findViewById(R.id.txt_manual_input).performClick();
		awaitToast("设备不存在，请核对SN");
		type(input, R.id.edit_sn_no, "1000000001");
		input.findViewById(R.id.txt_manual_input).performClick();

		// The valid SN starts the binding screen, which is opened here with the very intent the
		// input screen started.
		UserBondActivity bond = open(UserBondActivity.class, awaitStarted());
		((ViewGroup) bond.findViewById(R.id.listview)).getChildAt(0).performClick(); // the first key picks a member
		// The member picker's answer is passed back by hand, with the member stored under
		// FamilyMember's simple class name.
		shadowOf(bond).receiveResult(awaitStarted(), Activity.RESULT_OK,
				new Intent().putExtra(FamilyMember.class.getSimpleName(), self));
		((ViewGroup) bond.findViewById(R.id.listview)).getChildAt(1).performClick(); // the second key another member
		shadowOf(bond).receiveResult(awaitStarted(), Activity.RESULT_OK,
				new Intent().putExtra(FamilyMember.class.getSimpleName(), ApiClient.getInstance().getMemberList("").members.get(1)));
		bond.findViewById(R.id.txt_manual_input).performClick();
		awaitToast("绑定成功");
		// The binding list is polled until it holds two entries, one for each member.
		waitFor(() -> DeviceWebDao.getHyBindList("HY1001").listModel.size() == 2); // each member on his own key
		DeviceListActivity list = open(DeviceListActivity.class, awaitStarted());
		// The meter's row loses its bind label once the binding is stored, and only then is the
		// list tapped.
		waitFor(() -> !shows(list.getWindow().getDecorView(), "绑定")); // the meter now offers "添加"
		ListView meters = (ListView) list.findViewById(R.id.listview);
		meters.performItemClick(meters.getChildAt(0), 0, 0);
		EquipmentManagementActivity manage = open(EquipmentManagementActivity.class, awaitStarted());
		awaitShown(manage, "张小花"); // the meter's grid shows both keys' members
		awaitShown(manage, "张三");
	}

	@Test
	public void aMetersQrCodeSeenByTheCameraIsCheckedAndItsKeysOffered() throws Exception {
		logIn();
		DeviceModel meter = DeviceWebDao.loadDeviceModels(app()).get(0);
		DeviceScanActivity scan = open(DeviceScanActivity.class, new Intent(app(), DeviceScanActivity.class).putExtra("DEVICE_LIST_MODEL", meter));
		SurfaceView preview = (SurfaceView) scan.findViewById(R.id.capture_preview);
		// The callbacks are copied before use because surfaceCreated may change the holder's list;
		// the fake surface never calls them by itself.
		for (SurfaceHolder.Callback c : new ArrayList<>(shadowOf(preview).getFakeSurfaceHolder().getCallbacks())) c.surfaceCreated(preview.getHolder());
		shadowOf(Looper.getMainLooper()).idle(); // the camera opens and asks for a frame
		// ReflectionHelpers reads the manager's private camera field so that a frame can be pushed
		// through it.
		Camera camera = ReflectionHelpers.getField(scan.getCameraManager(), "camera");
		Camera.Size size = camera.getParameters().getPreviewSize();
		// The QR code is a square as tall as the preview, set into a landscape frame of the
		// preview's width and height, and it is delivered as a camera frame.
		shadowOf(camera).invokePreviewCallback(DecodeHandlerTest.landscapeFrame(
				new QRCodeWriter().encode("1000000002", BarcodeFormat.QR_CODE, size.height, size.height), size.width, size.height));
		Intent bond = awaitStarted();
		assertEquals(UserBondActivity.class.getName(), bond.getComponent().getClassName());
		// The decoded text becomes the SN of the model handed on to the binding screen.
		assertEquals("1000000002", ((DeviceModel) bond.getSerializableExtra("DEVICE_LIST_MODEL")).getSn());
	}

	@Test
	public void theScannerPausedWithoutStoppingOpensTheCameraAgainOnResume() throws Exception {
		ActivityController<DeviceScanActivity> controller = Robolectric.buildActivity(DeviceScanActivity.class).setup();
		SurfaceView preview = (SurfaceView) controller.get().findViewById(R.id.capture_preview);
		for (SurfaceHolder.Callback c : new ArrayList<>(shadowOf(preview).getFakeSurfaceHolder().getCallbacks())) {
			c.surfaceCreated(preview.getHolder()); // the surface is made and sized, as a phone does
			// surfaceChanged with a 1080 by 1920 size follows surfaceCreated, so the preview has a
			// size before the pause.
			c.surfaceChanged(preview.getHolder(), PixelFormat.OPAQUE, 1080, 1920);
		}
		controller.pause().resume(); // a dialog in front, then gone: the surface stays
		assertTrue(controller.get().getCameraManager().isOpen());
	}

	@Test
	public void aReadingEnteredByHandIsUploadedForTheMember() throws Exception {
		logIn();
		MemberInfo member = new MemberInfo(); // the member chosen on the home page
		member.userId = "HY1001";
		member.memberId = "HY1001-0";
		// memberRelationId and bdajId both get "0", and member() below leaves bdajId unset.
		member.memberRelationId = member.bdajId = "0";
		BaseActivity.setCurrentMember(member);
		// The intent uses the service's action and the app's package, and it is mapped to the
		// binder of a BackstageService created here, so binding with it reaches that service.
		Intent bind = new Intent("com.lanrerex.kkol.service.BackstageService").setPackage(app().getPackageName());
		shadowOf(app()).setComponentNameAndServiceForBindServiceForIntent(bind, new ComponentName(app(), BackstageService.class),
				Robolectric.buildService(BackstageService.class).create().get().onBind(bind)); // a phone binds the manifest's service
		TestActivity test = open(TestActivity.class, new Intent(app(), TestActivity.class).putExtra("TYPE", 1));
		test.findViewById(R.id.img_manual_input).performClick();
		Intent entry = awaitStarted();
		// The entry intent is copied with the three readings added, as the entry screen would
		// receive them.
		InputBloodPressureActivity input = open(InputBloodPressureActivity.class,
				new Intent(entry).putExtra("systolic", 135).putExtra("diastolic", 88).putExtra("heartRate", 70));
		input.findViewById(R.id.layout_blood_pressure).performClick();
		input.findViewById(R.id.layout_heart_rate).performClick();
		input.onClickHeadRight(null);
		// The entry's result is given back to the test screen, and the upload is expected to
		// follow from it.
		shadowOf(test).receiveResult(entry, Activity.RESULT_OK, new Intent());

		MemberInfo shown = TestActivity.getCurrentMember(); // the screen's member, as the app holds it
		// A one-element array lets the lambda keep the last list it fetched.
		List<WLW_SBCL_XY>[] saved = new List[1];
		// The wide date range and a first page of 10 rows take in the reading whatever the test
		// clock says.
		waitFor(() -> !(saved[0] = DeviceWebDao.getXyList(shown.userId, shown.memberId, shown.bdajId, "1970-01-01T00:00:00",
				"2099-01-01T00:00:00", 1, 10, 0).getXyList()).isEmpty());
		assertEquals(135, saved[0].get(0).getSSY());
		assertEquals(88, saved[0].get(0).getSZY());
	}

	@Test
	@Config(qualifiers = "xxhdpi")
	public void theMetersNumbersKeepTheirSizeOnADenseScreen() throws Exception {
		MeterLayout meter = new MeterLayout(app()); // the blood-pressure screen's dial
		// Child 3 is the row under the result, and its first text holds the systolic value.
		TextView systolic = (TextView) ((ViewGroup) meter.getChildAt(3)).getChildAt(0); // the row under the result: systolic, diastolic, unit
		assertEquals("- /", systolic.getText().toString());
		// Under xxhdpi, getDimensionPixelSize converts sp to pixels once at density 3; a pixel
		// value scaled a second time would be far off the 0.5 px tolerance.
		assertEquals(app().getResources().getDimensionPixelSize(R.dimen.device_blood_pressure_meter_view_sys_textsize),
				systolic.getTextSize(), 0.5f); // 30sp, not three times that
	}

	@Test
	public void aPressureReadingIsListedInItsMonthAndCancelledThere() throws Exception {
		MemberInfo member = member();
		InputBloodPressureActivity input = open(InputBloodPressureActivity.class, new Intent(app(), InputBloodPressureActivity.class)
				.putExtra("systolic", 135).putExtra("diastolic", 88).putExtra("heartRate", 70));
		input.findViewById(R.id.layout_blood_pressure).performClick();
		input.findViewById(R.id.layout_heart_rate).performClick();
		input.onClickHeadRight(null);

		BloodPressureHistoryActivity history = open(BloodPressureHistoryActivity.class);
		// The trailing space is part of the text the list row shows.
		awaitShown(history, "135 / 88 ");
		history.findViewById(R.id.blood_pressure_history_ptrlv).findViewById(R.id.blood_pressure_history_item_more_imgv).performClick();
		// The confirm button sits in the popup that the row's more button opened.
		popup().getContentView().findViewById(R.id.history_item_canceled_confirm_btn).performClick();
		// The local database keeps the cancelled reading with its flag set to N instead of
		// deleting it.
		assertEquals("N", DeviceDBUtil.getLatestPressure(app(), member).getAvailableFlag());
	}

	@Test
	public void theHistorysChartButtonTappedWhileItLoadsWaitsForTheList() throws Exception {
		member();
		// With AsyncTask work sent to a paused executor, the history stays unloaded until runAll
		// is called.
		PausedExecutorService background = new PausedExecutorService(); // the months load only when the test lets them
		ShadowPausedAsyncTask.overrideExecutor(background);
		BloodPressureHistoryActivity history = open(BloodPressureHistoryActivity.class);
		history.findViewById(R.id.btn_right).performClick(); // tapped before any month is loaded
		background.runAll();
		// After the background work, one idle delivers its results on the main thread, and the
		// second tap then shows the chart.
		shadowOf(Looper.getMainLooper()).idle();
		history.findViewById(R.id.btn_right).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(history.chartFragment.isAdded());
	}

	@Test
	public void aSugarReadingIsListedInItsMonthAndItsMealChangedThere() throws Exception {
		MemberInfo member = member();
		InputBloodSugarActivity input = open(InputBloodSugarActivity.class, new Intent(app(), InputBloodSugarActivity.class)
				.putExtra("value", "6.2").putExtra("meatype", "0"));
		input.findViewById(R.id.layout_blood_sugar).performClick();
		input.onClickHeadRight(null);

		BloodSugarHistoryActivity history = open(BloodSugarHistoryActivity.class);
		awaitShown(history, "6.2");
		history.findViewById(R.id.blood_sugar_history_item_more_imgv).performClick();
		popup().getContentView().findViewById(R.id.txt_after_meal).performClick();
		awaitShown(history, "餐后2小时");
		assertEquals("2", DeviceDBUtil.getLatestSugar(app(), member).getMeatype());
	}

	@Test
	public void theSugarChartsNormalRangeLinesAreSeen() throws Exception {
		member();
		BloodSugarHistoryActivity history = open(BloodSugarHistoryActivity.class);
		// The list fragment is added first, so the chart button is tapped only after the months
		// have loaded.
		waitFor(() -> history.listFragment.isAdded()); // the months' load shows the list first
		history.findViewById(R.id.btn_right).performClick();
		waitFor(() -> history.chartFragment.isAdded());
		LineChart fasting = (LineChart) history.findViewById(R.id.blood_sugar_history_chart_empty_stomach_chart);
		waitFor(() -> !fasting.getAxisLeft().limitLines.isEmpty());
		// Color.alpha takes the top byte of the ARGB colour, so 0xFF means the limit line is fully
		// opaque.
		assertEquals(0xFF, Color.alpha(fasting.getAxisLeft().limitLines.get(0).lineColor)); // 6.1, drawn opaque
	}

	/**
	 * Sets the static current member that the history screens and the DeviceDBUtil lookups read,
	 * with the same user and member codes as the hand-entry test.
	 */
	private static MemberInfo member() {
		MemberInfo member = new MemberInfo();
		member.userId = "HY1001";
		member.memberId = "HY1001-0";
		member.memberRelationId = "0";
		BaseActivity.setCurrentMember(member);
		return member;
	}

	/**
	 * Returns the popup shown most recently in the application, so it has to be called right after
	 * the tap that opens the wanted popup.
	 */
	private static PopupWindow popup() {
		return shadowOf(app()).getLatestPopupWindow();
	}
}
