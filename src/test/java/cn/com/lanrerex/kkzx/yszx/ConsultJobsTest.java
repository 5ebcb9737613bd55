package cn.com.lanrerex.kkzx.yszx;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import cn.com.lanrerex.kkzx.base.entity.FamilyMember;
import cn.com.lanrerex.kkzx.yszx.im.model.IMMessage;
import cn.com.lanrerex.kkzx.yszx.utils.ConsultHelper;
import cn.com.lanrerex.patient.PatientJobTest;
import cn.com.lanrerex.patient.api.ApiClient;
import cn.com.lanrerex.patient.common.UrlConfig;
import cn.com.lanrerex.patient.ui.ChongZhiActivity;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

import stubserver.TestStore;

/** The consultation jobs on their screens, against the in-process replacement server. */
public class ConsultJobsTest extends PatientJobTest {

	private static final String API = UrlConfig.serverBase + "/InterFace/webservice/WebApi.aspx?type=";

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
		logInWithMembers();
		TestStore.credit(server, "13800138000", 5000, "1"); // a balance, as only a test may give
		String doctor = call("31&KeyWord=" + URLEncoder.encode("李静", "UTF-8"), "\"YSBH\":\"(\\w+)\"");
		ChooseConsultCategoryActivity.loadCategories(open(ConsultActivity.class), ConsultHelper.getUserId(), doctor, 200);
		ChooseConsultCategoryActivity choose = open(ChooseConsultCategoryActivity.class, awaitStarted());
		awaitShown(choose, "20元/次");
		((ViewGroup) choose.findViewById(R.id.ll_consult_type)).getChildAt(0).performClick();
		AskActivity ask = open(AskActivity.class, awaitStarted());
		type(ask, R.id.edit_text, "血糖偏高怎么办？");
		ask.onHeadRightClick(null);
		Intent started = awaitStarted();
		assertEquals(ChatActivity.class.getName(), started.getComponent().getClassName());
		ChatActivity chat = open(ChatActivity.class, started);

		call("DoctorReply&ZXBH=" + started.getStringExtra("EXTRA_DDBH") + "&YSBH=" + doctor + "&Message="
				+ URLEncoder.encode("少吃甜食，两周后复查", "UTF-8"), "\"ReturnSuccess\":(0)");
		ListAdapter messages = ((PullToRefreshListView) chat.findViewById(R.id.listview)).getRefreshableView().getAdapter();
		waitFor(() -> {
			for (int i = 0; i < messages.getCount(); i++) {
				if (messages.getItem(i) instanceof IMMessage && "少吃甜食，两周后复查".equals(((IMMessage) messages.getItem(i)).getBody())) return true;
			}
			return false;
		});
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
