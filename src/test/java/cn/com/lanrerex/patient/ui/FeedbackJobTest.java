package cn.com.lanrerex.patient.ui;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;

import cn.com.lanrerex.patient.PatientJobTest;

import com.lanrerex.kkol.R;

import org.junit.Test;

/** Feedback sent under the member shows in the member's history the next time. */
public class FeedbackJobTest extends PatientJobTest {

	@Test
	public void sendsFeedbackAndListsItAgain() throws Exception {
		logIn();
		AppFeedbackActivity screen = open(AppFeedbackActivity.class);
		waitFor(() -> screen.findViewById(R.id.simple_dialog_context).getVisibility() == View.GONE); // sending waits for the history
		type(screen, R.id.editText1, "希望增加夜间模式");
		screen.onClick(null);
		awaitToast("提交成功");
		awaitShown(open(AppFeedbackActivity.class), "希望增加夜间模式");
	}

	@Test
	public void aFeedbackAtItsLimitCanStillBeCorrected() throws Exception {
		logIn();
		AppFeedbackActivity screen = open(AppFeedbackActivity.class);
		type(screen, R.id.editText1, "好".repeat(600)); // the limit, 1200: a Chinese character counts two
		((EditText) screen.findViewById(R.id.editText1)).getText().replace(0, 1, "很"); // one character typed over another
		assertEquals("很" + "好".repeat(599), text(screen, R.id.editText1));
	}
}
