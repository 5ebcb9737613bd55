/*
 * Covers the doctor screens against the test server: the expert list for a hospital and
 * department, a doctor's page with favourite and paid call, the review list, and writing then
 * changing a review. Data is seeded through ApiClient and TestStore, and screens are opened with
 * open. The intents those screens start are caught with awaitStarted and opened in turn.
 */
package cn.com.lanrerex.patient.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.widget.ListView;

import cn.com.lanrerex.patient.PatientJobTest;
import cn.com.lanrerex.patient.api.ApiClient;
import cn.com.lanrerex.patient.common.UrlConfig;
import cn.com.lanrerex.patient.entity.DoctorBasicInfo;
import cn.com.lanrerex.patient.entity.GetDoctorListRequest;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanrerex.kkol.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.TestStore;

/** A hospital's experts, a doctor's page (favourite, a paid phone call), a recommendation. */
public class DoctorJobsTest extends PatientJobTest {

	@Test
	public void opensTheChosenExpertFavouritesAndCallsOnlyWithABalance() throws Exception {
		logIn();
		// The query travels to the list screen as an intent extra, so GetDoctorListRequest must be
		// serializable or parcelable.
		GetDoctorListRequest query = new GetDoctorListRequest(UrlConfig.doctorWebServiceUrl, "GetDoctorListByKKOL");
		query.withRegion("H001", "全科", "");
		DoctorListActivity list = open(DoctorListActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), DoctorListActivity.class).putExtra(DoctorListActivity.EXTRA_QUERY, query));
		ListView rows = ((PullToRefreshListView) list.findViewById(R.id.listView1)).getRefreshableView();
		waitFor(() -> rows.getAdapter().getCount() == 6); // the pull header, the hospital's four doctors, the footer
		// Position 0 is the pull header, so position 2 is the second of the four doctors, expected
		// to be 李静.
		rows.performItemClick(null, 2, 0);
		Intent detailIntent = awaitStarted();
		assertEquals("李静", ((DoctorBasicInfo) detailIntent.getSerializableExtra(DoctorDetailActivity.EXTRA_DOCTOR)).name);

		DoctorDetailActivity detail = open(DoctorDetailActivity.class, detailIntent);
		waitFor(() -> detail.findViewById(R.id.button2).getTag() != null); // the doctor's details have come
		detail.findViewById(R.id.button2).performClick();
		awaitToast("收藏成功");
		detail.findViewById(R.id.button3).performClick();
		// The call button opens a confirmation dialog; with no balance, confirming gives a toast
		// and opens the recharge screen.
		ShadowDialog.getLatestDialog().findViewById(R.id.simple_dialog_button2).performClick();
		awaitToast("您的账户余额不足，请先充值");
		assertEquals(ChongZhiActivity.class.getName(), awaitStarted().getComponent().getClassName());
		// Amounts are in hundredths, as the wallet shows 5000 as 50.00康币; after this credit the
		// same button leads straight to a call intent for the doctor's number.
		TestStore.credit(server, "13800138000", 1000, "充值");
		detail.findViewById(R.id.button3).performClick();
		Intent call = awaitStarted();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:010-12345678", call.getDataString());
	}

	@Test
	public void showsEachReviewOfTheDoctorOnce() throws Exception {
		logIn();
		DoctorBasicInfo doctor = ApiClient.getInstance().getHospitalList("H001", "", "10").doctorList.get(0);
		// One review is stored before the page opens, so a second row would be a duplicate.
		ApiClient.getInstance().submitEvaluation("", doctor.doctorId, "讲解耐心", "100", app().getCurrentMember().memberId, "004");
		DoctorDetailActivity detail = open(DoctorDetailActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), DoctorDetailActivity.class).putExtra(DoctorDetailActivity.EXTRA_DOCTOR, doctor));
		boolean[] done = new boolean[1];
		// SERIAL_EXECUTOR runs tasks one at a time in submission order, so this marker runs only
		// after the tasks the screen queued there earlier.
		AsyncTask.SERIAL_EXECUTOR.execute(() -> done[0] = true); // runs after the screen's requests
		waitFor(() -> done[0]);
		// This idle delivers the results those tasks posted to the main thread before the adapter
		// count is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, detail.evaluationAdapter.getCount());
	}

	@Test
	public void recommendsADoctorAndChangesTheRecommendation() throws Exception {
		logIn();
		String doctorId = ApiClient.getInstance().getHospitalList("H001", "", "10").doctorList.get(0).doctorId;
		EvaluateActivity screen = open(EvaluateActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), EvaluateActivity.class).putExtra(EvaluateActivity.ysbhKey, doctorId));
		screen.findViewById(R.id.textView4).performClick();
		type(screen, R.id.editText1, "讲解耐心");
		screen.onClickHeadRight(null);
		awaitToast("评价成功!");
		assertTrue(screen.isFinishing());
		// The newest review's evalCode identifies it for the edit below.
		String code = ApiClient.getInstance().getViewReadReviews(doctorId, "", "N", "1", "10", "").list.get(0).evalCode;

		// Passing the review code, old text and item 004 opens the screen on the existing review;
		// after saving, the first review must carry the new text.
		EvaluateActivity change = open(EvaluateActivity.class, new Intent(RuntimeEnvironment.getApplication(), EvaluateActivity.class)
				.putExtra(EvaluateActivity.ysbhKey, doctorId).putExtra(EvaluateActivity.zxbhKey, code)
				.putExtra(EvaluateActivity.pjnrKey, "讲解耐心").putExtra(EvaluateActivity.pjxmKey, "004"));
		type(change, R.id.editText1, "讲解耐心，回电及时");
		change.onClickHeadRight(null);
		waitFor(change::isFinishing);
		assertEquals("讲解耐心，回电及时", ApiClient.getInstance().getViewReadReviews(doctorId, "", "N", "1", "10", "").list.get(0).evalContent);
	}
}
