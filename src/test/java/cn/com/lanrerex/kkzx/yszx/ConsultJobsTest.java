package cn.com.lanrerex.kkzx.yszx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.lanrerex.kkzx.base.entity.FamilyMember;
import cn.com.lanrerex.kkzx.yszx.im.SDKCoreHelper;
import cn.com.lanrerex.kkzx.yszx.parser.BaseResponseHandler;
import cn.com.lanrerex.kkzx.yszx.parser.RequestHelper;
import cn.com.lanrerex.kkzx.yszx.parser.ResponseEntity;
import cn.com.lanrerex.kkzx.yszx.utils.ConsultHelper;
import cn.com.lanrerex.patient.PatientJobTest;
import cn.com.lanrerex.patient.api.ApiClient;
import cn.com.lanrerex.patient.common.PatientApplication;
import cn.com.lanrerex.patient.common.UrlConfig;
import cn.com.lanrerex.patient.entity.Accounts;
import cn.com.lanrerex.patient.ui.ChongZhiActivity;
import cn.com.lanrerex.patient.ui.InitActivity;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubserver.TestStore;

/** The consultation jobs on their screens, against the in-process replacement server. */
@Config(qualifiers = "w360dp-h780dp") // a phone of today's size, as ./start has
public class ConsultJobsTest extends PatientJobTest {

	private static final String API = UrlConfig.serverBase + "/InterFace/webservice/WebApi.aspx?type=";

	/** The record lists of the last tests stay in CommentActivity's static list: a rating would reload them after their test. */
	@Before
	public void forgetTheLastTestsRecords() {
		CommentActivity.listeners.clear();
	}

	@Test
	public void aFreeQuestionIsAnsweredByADoctorAndShownInTheRecords() throws Exception {
		logInWithMembers();
		AskActivity ask = open(AskActivity.class);
		awaitShown(ask, "内科"); // the free consult's categories
		type(ask, R.id.edit_text, "头痛三天了，需要做什么检查？");
		ask.onHeadRightClick(null);
		Intent chat = awaitStarted();
		assertEquals(FreeChatActivity.class.getName(), chat.getComponent().getClassName());

		String doctor = call("31&KeyWord=" + URLEncoder.encode("王建国", "UTF-8"), "\"YSBH\":\"(\\w+)\"");
		call("DoctorReply&ZXBH=" + chat.getStringExtra("ZXBH") + "&YSBH=" + doctor + "&Message="
				+ URLEncoder.encode("建议先测量血压", "UTF-8"), "\"ReturnSuccess\":(0)");
		ConsultRecordActivity records = open(ConsultRecordActivity.class);
		awaitShown(records, "建议先测量血压");
		awaitShown(records, "王建国");
	}

	@Test
	public void theRecordsHideTheirEmptyTipWhenAPullBringsTheFirstConsult() throws Exception {
		app().saveLoginResult(ApiClient.getInstance().passwordLogin(new Accounts("", "123456", "13612345678", "", ""))); // 老李: no consult yet
		app().setCurrentRelation(ApiClient.getInstance().getMemberList("").members.get(0));
		ConsultRecordActivity records = open(ConsultRecordActivity.class);
		View tip = records.firstFragment.getView().findViewById(R.id.cartoon);
		waitFor(() -> shows(tip, "没有咨询记录"));
		AskActivity ask = open(AskActivity.class);
		awaitShown(ask, "内科");
		type(ask, R.id.edit_text, "最近总是失眠");
		ask.onHeadRightClick(null);
		awaitStarted();
		pull(records.firstFragment.getView().findViewById(R.id.listview), 40);
		waitFor(() -> shows(records.firstFragment.getView(), "最近总是失眠"));
		assertEquals(View.GONE, tip.getVisibility());
	}

	@Test
	public void theFreeChatShowsEachAnswerWhenItsListIsPulledFromItsEnd() throws Exception {
		logInWithMembers();
		AskActivity ask = open(AskActivity.class);
		awaitShown(ask, "内科");
		type(ask, R.id.edit_text, "胃疼两天了");
		ask.onHeadRightClick(null);
		Intent started = awaitStarted();
		FreeChatActivity chat = open(FreeChatActivity.class, started);
		PullToRefreshListView list = chat.findViewById(R.id.listview);
		FreeChatRefreshListener pull = new FreeChatRefreshListener(chat);
		pull.onPullDownToRefresh(list); // the chat's intent names no consult: the member's open one is found
		waitFor(() -> started.getStringExtra("ZXBH").equals(ConsultHelper.getChatTarget()));
		String doctor = call("31&KeyWord=" + URLEncoder.encode("王建国", "UTF-8"), "\"YSBH\":\"(\\w+)\"");
		for (String answer : new String[] { "先吃点清淡的", "疼得厉害就去医院" }) {
			call("DoctorReply&ZXBH=" + started.getStringExtra("ZXBH") + "&YSBH=" + doctor + "&Message="
					+ URLEncoder.encode(answer, "UTF-8"), "\"ReturnSuccess\":(0)");
			pull.onPullUpToRefresh(list);
			awaitShown(chat, answer);
		}
	}

	@Test
	public void aVoiceRecordingWhosePressIsCancelledHidesItsPopup() throws Exception {
		logInWithMembers();
		FreeChatActivity chat = open(FreeChatActivity.class);
		chat.findViewById(R.id.img_voice).performClick(); // 按住说话 shows
		View press = chat.findViewById(R.id.btn_press), popup = chat.findViewById(R.id.record_popup);
		org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED); // the recording's file goes there
		press.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		assertEquals(View.VISIBLE, popup.getVisibility());
		press.dispatchTouchEvent(MotionEvent.obtain(0, 500, MotionEvent.ACTION_CANCEL, 10, 10, 0)); // the system takes the touch
		assertEquals(View.GONE, popup.getVisibility());
	}

	@Test
	public void theFreeChatLeftBeforeAnyMessageLoadsClosesWithoutAChange() throws Exception {
		logInWithMembers();
		int[] closed = new int[1];
		FreeChatActivity.setCloseListener(() -> closed[0]++);
		try {
			Robolectric.buildActivity(FreeChatActivity.class).setup().destroy(); // back before the history came
		} finally {
			FreeChatActivity.setCloseListener(null);
		}
		assertEquals(0, closed[0]);
	}

	@Test
	public void theFreeChatOpenedAgainReadsItsNewIntent() throws Exception {
		logInWithMembers();
		ActivityController<FreeChatActivity> chat = Robolectric.buildActivity(FreeChatActivity.class,
				new Intent(app(), FreeChatActivity.class).putExtra("from", FreeChatActivity.ORIGIN_CONSULT)).setup();
		chat.newIntent(new Intent(app(), FreeChatActivity.class).putExtra("from", FreeChatActivity.ORIGIN_MY_CONSULT));
		assertEquals(FreeChatActivity.ORIGIN_MY_CONSULT, ConsultHelper.fromSource);
	}

	@Test
	public void aPaidConsultWithAZeroBalanceStopsAtTheRecharge() throws Exception {
		logInWithMembers();
		String doctor = call("31&KeyWord=" + URLEncoder.encode("李静", "UTF-8"), "\"YSBH\":\"(\\w+)\"");
		ChooseConsultCategoryActivity.loadCategories(open(ConsultActivity.class), ConsultHelper.getUserId(), doctor, 200);
		ChooseConsultCategoryActivity choose = open(ChooseConsultCategoryActivity.class, awaitStarted());
		awaitShown(choose, "20元/次");
		((ViewGroup) choose.findViewById(R.id.ll_consult_type)).getChildAt(0).performClick();
		awaitToast("您的账户余额不足，请先充值");
		assertEquals(ChongZhiActivity.class.getName(), awaitStarted().getComponent().getClassName());
	}

	@Test
	public void aPaidConsultIsAskedAndTheDoctorsAnswerArrivesOverIm() throws Exception {
		Intent started = paidConsultWith("李静");
		ChatActivity chat = open(ChatActivity.class, started);
		call("DoctorReply&ZXBH=" + started.getStringExtra("EXTRA_DDBH") + "&YSBH=" + doctor + "&Message="
				+ URLEncoder.encode("少吃甜食，两周后复查", "UTF-8"), "\"ReturnSuccess\":(0)");
		awaitShown(chat, "少吃甜食，两周后复查"); // a row of the chat's list
	}

	@Test
	public void aPaidConsultsMessageSentWhileTheImIsLoggedOutShowsAsFailed() throws Exception {
		ChatActivity chat = open(ChatActivity.class, paidConsultWith("李静"));
		waitFor(() -> chat.consultDetail != null);
		SDKCoreHelper.logout(false); // the IM logs out, and its chat manager goes
		shadowOf(Looper.getMainLooper()).idle();
		type(chat, R.id.edit_message, "要空腹复查吗？");
		chat.findViewById(R.id.btn_send).performClick();
		ListView list = ((PullToRefreshListView) chat.findViewById(R.id.listview)).getRefreshableView();
		waitFor(() -> { // its row shows the failed mark (a tap sends it again)
			for (int i = 0; i < list.getChildCount(); i++) {
				if (shows(list.getChildAt(i), "要空腹复查吗？") && list.getChildAt(i).findViewById(R.id.img_send_text_failed_tips).getVisibility() == View.VISIBLE) return true;
			}
			return false;
		});
	}

	@Test
	public void theDoctorsAnswerToAPaidConsultNotifiesAndTheNotificationOpensTheChat() throws Exception {
		Intent started = paidConsultWith("李静"); // the chat is not open
		call("DoctorReply&ZXBH=" + started.getStringExtra("EXTRA_DDBH") + "&YSBH=" + doctor + "&Message="
				+ URLEncoder.encode("少吃甜食，两周后复查", "UTF-8"), "\"ReturnSuccess\":(0)");
		NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
		waitFor(() -> !shadowOf(manager).getAllNotifications().isEmpty());
		Intent tapped = shadowOf(shadowOf(manager).getAllNotifications().get(0).contentIntent).getSavedIntent();
		assertEquals(ChatActivity.class.getName(), tapped.getComponent().getClassName());
		assertEquals(started.getStringExtra("EXTRA_DDBH"), tapped.getStringExtra("EXTRA_DDBH"));
	}

	@Test
	public void anAnswerAfterTheAppExitsWakesTheImReceiverWhoseNotificationOpensTheApp() throws Exception {
		PatientApplication.exitApp(app()); // the IM starts afresh on this test's app (an earlier test's may be up)
		shadowOf(Looper.getMainLooper()).idle();
		Intent started = paidConsultWith("李静");
		PatientApplication.exitApp(app()); // 退出: the IM logs out and keeps notifying (IN_NOTIFY)
		call("DoctorReply&ZXBH=" + started.getStringExtra("EXTRA_DDBH") + "&YSBH=" + doctor + "&Message="
				+ URLEncoder.encode("按时吃药", "UTF-8"), "\"ReturnSuccess\":(0)");
		NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
		Notification[] sdk = new Notification[1]; // the SDK's, whose tap goes to its receiver
		waitFor(() -> shadowOf(manager).getAllNotifications().stream()
				.anyMatch(n -> shadowOf(sdk[0] = n).getContentText().toString().equals("按时吃药") && shadowOf(n.contentIntent).isBroadcast()));
		sdk[0].contentIntent.send();
		assertEquals(InitActivity.class.getName(), app().getPackageManager().resolveActivity(awaitStarted(), 0).activityInfo.name);
	}

	@Test
	public void aClosedConsultAndItsDoctorAreRatedAndTheCommentsShowOnTheDoctorsPage() throws Exception {
		logInWithMembers();
		ConsultRecordActivity records = open(ConsultRecordActivity.class);
		awaitShown(records, "已关闭"); // the seed's free consult, answered by 王建国, whose open time is over
		records.findViewById(R.id.tv_state).performClick();
		rate(open(CommentActivity.class, awaitStarted()), "回答及时，建议很实用。");
		clickRow((ListView) open(ConsultActivity.class).findViewById(R.id.content_list), "医生咨询");
		ConsultDoctorListActivity doctors = open(ConsultDoctorListActivity.class, awaitStarted());
		awaitShown(doctors, "王建国");
		clickRow(((PullToRefreshListView) doctors.findViewById(R.id.listview)).getRefreshableView(), "王建国");
		Intent page = awaitStarted();
		DoctorInfoNewActivity doctor = open(DoctorInfoNewActivity.class, page);
		awaitShown(doctor, "评论内容:回答及时，建议很实用。");
		doctor.findViewById(R.id.doctor_info_comment_right_tv).performClick(); // the doctor himself
		rate(open(CommentActivity.class, awaitStarted()), "讲解耐心。");
		awaitShown(open(DoctorInfoNewActivity.class, page), "用户评价(2)");
	}

	@Test
	public void aRatingReloadsTheConsultRecordsFromTheirFirstPageAfterTheSecondWasPulledUp() throws Exception {
		logInWithMembers();
		TestStore.credit(server, "13800138000", 11 * 2000, "1"); // eleven paid consults of 20元
		doctor = call("31&KeyWord=" + URLEncoder.encode("王建国", "UTF-8"), "\"YSBH\":\"(\\w+)\"");
		int[] begun = new int[1];
		for (int i = 0; i < 11; i++) {
			// a phone consult, asked as DoctorCallHelper asks it, and a paid one, as the question screen begins it
			ApiClient.getInstance().requestDoctorCall(app().getCurrentMember().memberId, app().getCurrentMember().phone, doctor, "");
			cn.com.lanrerex.kkzx.yszx.parser.ApiClient.post(cn.com.lanrerex.kkzx.yszx.parser.ApiClient.beginConsultUrl,
					RequestHelper.buildBeginConsultParams(doctor, ConsultHelper.getUserId(), "问题" + i, "张三", "男", "30", "", "", ""),
					counting(begun, "DDBH"));
			if (i > 0) // and a free one, as the question screen sends it: with the seed's, eleven
				cn.com.lanrerex.kkzx.yszx.parser.ApiClient.post(cn.com.lanrerex.kkzx.yszx.parser.ApiClient.doctorDetailUrl,
						RequestHelper.buildMessageParams(ConsultHelper.getUserId(), "F1", "张三", "男", "30", "", "", "1", "问题" + i),
						counting(begun, "ZXBH"));
		}
		waitFor(() -> begun[0] == 21);
		ConsultRecordActivity records = open(ConsultRecordActivity.class);
		int[] pages = { 2, 0, 1 }, lists = { R.id.listView, R.id.listview, R.id.listview };
		ListView[] shown = new ListView[3];
		records.viewPager.setOffscreenPageLimit(2); // the three lists stay, each with its second page
		for (int i = 0; i < 3; i++) { // the phone consults, the free ones, then the paid ones: their second page is pulled up
			records.viewPager.setCurrentItem(pages[i], false);
			ListView list = shown[i] = ((PullToRefreshListView) records.fragments.get(pages[i]).getView().findViewById(lists[i])).getRefreshableView();
			waitFor(() -> rows(list) == 10);
			for (int page = 0; page < 10; page++) list.scrollListBy(list.getHeight()); // to the list's end
			pull(list, -40);
			waitFor(() -> rows(list) == 11);
		}
		for (int page = 0; page < 10; page++) shown[1].scrollListBy(shown[1].getHeight()); // to the free ones' pulled-up row
		awaitShown(records, "已关闭"); // the seed's free consult, the oldest, on the second page
		for (int i = 0; i < shown[1].getChildCount(); i++) {
			TextView state = shown[1].getChildAt(i).findViewById(R.id.tv_state);
			if (state != null && state.getText().toString().equals("已关闭")) state.performClick();
		}
		rate(open(CommentActivity.class, awaitStarted()), "回答及时，建议很实用。");
		waitFor(() -> rows(shown[0]) == 10 && rows(shown[1]) == 10 && rows(shown[2]) == 10);
	}

	@Test
	public void theQuestionScreenClosedWhileItsCategoriesLoadTakesItsLoadingDialogAlong() throws Exception {
		logInWithMembers();
		ActivityController<AskActivity> ask = Robolectric.buildActivity(AskActivity.class).create(); // the free consult's categories load
		Dialog loading = ShadowDialog.getLatestDialog();
		assertTrue(loading.isShowing());
		ask.destroy(); // the screen is ended before they come, as when the phone is turned
		assertFalse(loading.isShowing());
	}

	/** A reply handler that counts the consults the server began, by the number it answers under key. */
	private static BaseResponseHandler<Integer> counting(int[] begun, String key) {
		return new BaseResponseHandler<Integer>(key, Integer.class) {
			@Override
			public void onResult(ResponseEntity<Integer> data) {
				begun[0]++;
			}
			@Override
			public void onMessage(String message) {
			}
		};
	}

	/** The records a consult list shows, without its pull headers. */
	private static int rows(ListView list) {
		return list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	/** The doctor of the paid consult. */
	private String doctor;

	/** A paid consult with the doctor, asked with a balance that the test gives; the intent that opens its chat. */
	private Intent paidConsultWith(String name) throws Exception {
		logInWithMembers();
		TestStore.credit(server, "13800138000", 5000, "1"); // a balance, as only a test may give
		doctor = call("31&KeyWord=" + URLEncoder.encode(name, "UTF-8"), "\"YSBH\":\"(\\w+)\"");
		ChooseConsultCategoryActivity.loadCategories(open(ConsultActivity.class), ConsultHelper.getUserId(), doctor, 200);
		ChooseConsultCategoryActivity choose = open(ChooseConsultCategoryActivity.class, awaitStarted());
		awaitShown(choose, "20元/次");
		((ViewGroup) choose.findViewById(R.id.ll_consult_type)).getChildAt(0).performClick();
		AskActivity ask = open(AskActivity.class, awaitStarted());
		type(ask, R.id.edit_text, "血糖偏高怎么办？");
		ask.onHeadRightClick(null);
		Intent started = awaitStarted();
		assertEquals(ChatActivity.class.getName(), started.getComponent().getClassName());
		return started;
	}

	/** A finger put on the list's middle and moved ten steps of step pixels (down or up), as a user pulls it to refresh. */
	private static void pull(View list, int step) {
		int[] at = new int[2];
		list.getLocationInWindow(at);
		float x = at[0] + list.getWidth() / 2f, y = at[1] + list.getHeight() / 2f;
		for (int i = 0; i <= 11; i++) {
			int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 11 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			list.getRootView().dispatchTouchEvent(MotionEvent.obtain(0, Math.min(i, 10) * 20, action, x, y + step * Math.min(i, 10), 0));
		}
	}

	private static void clickRow(ListView list, String text) {
		for (int i = 0; i < list.getChildCount(); i++) {
			if (shows(list.getChildAt(i), text)) list.performItemClick(list.getChildAt(i), list.getPositionForView(list.getChildAt(i)), 0);
		}
	}

	/** Three stars on each of the four scales, a comment, and the rating is sent. */
	private static void rate(CommentActivity comment, String text) throws InterruptedException {
		for (int id : new int[] { R.id.commentStarsOverallComment, R.id.commentStarsRecomment, R.id.commentStarsService, R.id.commentStarsDoctorLevel }) {
			((ViewGroup) comment.findViewById(id)).getChildAt(2).performClick();
		}
		type(comment, R.id.edit_text, text);
		comment.onHeadRightClick(null);
		awaitToast("提交成功");
	}

	private static void logInWithMembers() {
		logIn();
		FamilyMember self = ApiClient.getInstance().getMemberList("").members.get(0);
		app().setCurrentRelation(self);
	}

	/** A request to the server's consultation API; returns the first group of the pattern in the answer. */
	private static String call(String type, String pattern) throws Exception {
		try (InputStream in = new URL(API + type).openStream()) {
			Matcher m = Pattern.compile(pattern).matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
			return m.find() ? m.group(1) : null;
		}
	}

}
