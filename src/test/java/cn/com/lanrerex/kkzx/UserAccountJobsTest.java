/*
 * Runs registration, joining an enterprise and password reset through their screens, using the
 * PatientJobTest helpers and the replacement server. typeSmsCode presses a screen's send button,
 * waits for the success toast and then types sentCode(phone), the code the server recorded for
 * that number. The finish checks rely on waitFor and the shadow's result code. The logins through
 * ApiClient.passwordLogin confirm that the server stored the new password.
 */
package cn.com.lanrerex.kkzx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.Button;

import cn.com.lanrerex.patient.PatientJobTest;
import cn.com.lanrerex.patient.api.ApiClient;
import cn.com.lanrerex.patient.entity.Accounts;

import com.lanrerex.kkol.R;

import java.time.Duration;

import org.junit.Test;

/** Registering and recovering a password on their screens, with the SMS code the replacement server sent. */
public class UserAccountJobsTest extends PatientJobTest {

	/** Asks the screen for an SMS code and types in the code the server "sent" to the phone. */
	private static void typeSmsCode(Activity screen, int sendButton, String phone) throws Exception {
		screen.findViewById(sendButton).performClick();
		// Waiting for the toast first means the server has handled the send, so sentCode has a
		// code to return.
		awaitToast("验证码发送成功,请留意短信!");
		type(screen, R.id.editText3, sentCode(phone));
	}

	@Test
	public void registersWithoutAnEnterpriseAndLeavesTheScreen() throws Exception {
		UserRegisterActivity register = open(UserRegisterActivity.class);
		type(register, R.id.editText1, "13900139000");
		typeSmsCode(register, R.id.getAuth, "13900139000");
		type(register, R.id.editText2, "abc123");
		register.findViewById(R.id.checkBox1).performClick();
		register.findViewById(R.id.textView3).performClick();
		waitFor(register::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(register).getResultCode());
	}

	@Test
	public void registersWithTheSmsCodeThenOffersAnEnterprise() throws Exception {
		UserRegisterActivity register = open(UserRegisterActivity.class);
		type(register, R.id.editText1, "13900139000");
		// Submitting before any code has been sent only shows a toast; the test then goes on with
		// the normal steps on the same screen.
		register.findViewById(R.id.textView3).performClick();
		awaitToast("请先发送验证码");
		typeSmsCode(register, R.id.getAuth, "13900139000");
		type(register, R.id.editText2, "abc123");
		register.findViewById(R.id.checkBox1).performClick();
		// Ticking the enterprise box makes submit start the enterprise screen instead of finishing
		// with a result.
		register.findViewById(R.id.checkCompanyBox1).performClick();
		register.findViewById(R.id.textView3).performClick();
		assertEquals(UserAddCompanyActivity.class.getName(), awaitStarted().getComponent().getClassName());
		// A status code of 0 is what a login with the new phone and password gives once the
		// account exists on the server.
		assertEquals(0, ApiClient.getInstance().passwordLogin(new Accounts("", "abc123", "13900139000", "", "")).status.code);
	}

	@Test
	public void staysOnTheEnterpriseScreenWhenTheJoinFails() throws Exception {
		UserAddCompanyActivity join = open(UserAddCompanyActivity.class);
		// The typed enterprise number must already be among the params the screen loaded, so the
		// test waits for that key before typing.
		waitFor(() -> join.params.containsKey("1002"));
		type(join, R.id.et_company_number, "1002");
		// Stopping the server makes the join call fail, so the screen has to show its network
		// message and stay open.
		server.stop();
		join.confirmButton.performClick();
		waitFor(() -> text(join, R.id.tv_add_company_patention).equals("当前网络不给力，请检查网络设置"));
		assertFalse(join.isFinishing());
	}

	@Test
	public void countsDownAgainForASecondCode() throws Exception {
		UserPhoneActivity reset = open(UserPhoneActivity.class);
		type(reset, R.id.editText1, "13800138000");
		Button send = (Button) reset.findViewById(R.id.button1);
		send.performClick();
		awaitToast("验证码发送成功,请留意短信!");
		// Advancing the main looper 61 seconds runs past the first countdown, which gives the
		// button its label back.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
		assertEquals("获取验证码", send.getText().toString());
		send.performClick();
		awaitToast("验证码发送成功,请留意短信!");
		shadowOf(Looper.getMainLooper()).idle();
		// One idle after the second send shows 59 again, which means a new countdown started
		// instead of the first one going on.
		assertEquals("重新获取(59)", send.getText().toString());
		assertFalse(send.isClickable());
	}

	@Test
	public void resetsAForgottenPassword() throws Exception {
		UserPhoneActivity reset = open(UserPhoneActivity.class);
		type(reset, R.id.editText1, "13800138000");
		typeSmsCode(reset, R.id.button1, "13800138000");
		type(reset, R.id.editText2, "654321");
		reset.findViewById(R.id.textView1).performClick();
		waitFor(reset::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(reset).getResultCode());
		assertEquals(0, ApiClient.getInstance().passwordLogin(new Accounts("", "654321", "13800138000", "", "")).status.code);
	}
}
