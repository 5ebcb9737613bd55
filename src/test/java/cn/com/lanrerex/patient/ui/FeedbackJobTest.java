package cn.com.lanrerex.patient.ui;

import cn.com.lanrerex.patient.PatientJobTest;

import com.lanrerex.kkol.R;

import org.junit.Test;

/** Job 12: feedback sent under the member shows in the member's history the next time. */
public class FeedbackJobTest extends PatientJobTest {

	@Test
	public void sendsFeedbackAndListsItAgain() throws Exception {
		logIn();
		AppFeedbackActivity screen = open(AppFeedbackActivity.class);
		screen.onClick(null);
		awaitToast("反馈内容不能为空");
		type(screen, R.id.editText1, "希望增加夜间模式");
		waitFor(() -> {
			screen.onClick(null); // sending waits for the history to load
			return !"请等待历史记录获取后发送".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
		});
		awaitToast("提交成功");
		AppFeedbackActivity again = open(AppFeedbackActivity.class);
		awaitShown(again, "希望增加夜间模式");
	}
}
