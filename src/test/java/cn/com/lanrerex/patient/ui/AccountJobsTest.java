/*
 * Runs account tasks end to end against the test server: SMS login, then an auto login on a fresh
 * start, a password change, profile rename and logout, and moving the account to a new phone. SMS
 * codes are read back from the server with TestStore.lastCode after the screen has asked for one.
 * Results are checked in the app session and also by logging in again through ApiClient.
 */
package cn.com.lanrerex.patient.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CheckBox;

import cn.com.lanrerex.kkzx.KKOLActivity;
import cn.com.lanrerex.patient.PatientJobTest;
import cn.com.lanrerex.patient.base.BaseActivity;
import cn.com.lanrerex.patient.api.ApiClient;
import cn.com.lanrerex.patient.entity.Accounts;

import com.lanrerex.kkol.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.TestStore;

/** Login by SMS code (and the auto login at the start with it), a new password, the profile and log out, a new phone. */
public class AccountJobsTest extends PatientJobTest {

	@Test
	public void logsInWithThePhoneAndItsSmsCode() throws Exception {
		CheckPhoneAuthCodeActivity screen = codeSentTo("13800138000");
		// The code is read from the server, so this must come after codeSentTo has requested it.
		type(screen, R.id.check_auth_code_et, TestStore.lastCode(server, "13800138000"));
		((CheckBox) screen.findViewById(R.id.agreement_read_cb)).setChecked(true);
		screen.findViewById(R.id.next_step_btn).performClick();
		waitFor(screen::isFinishing);
		assertEquals("张三", app().getCurrentUser().name);

		app().setCurrentMember(null); // after a restart the saved dynamic password logs in again
		// Stores versionCode 1 in the shared preferences before the launcher start; the next
		// assertion expects that start to open KKOLActivity with the saved login.
		BaseActivity.preferences.edit().putInt("versionCode", 1).commit();
		open(InitActivity.class, RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName()));
		assertEquals(KKOLActivity.class.getName(), awaitStarted().getComponent().getClassName());
		assertEquals("张三", app().getCurrentUser().name);
	}

	@Test
	public void changesThePasswordWithAnSmsCode() throws Exception {
		logIn();
		ResetPasswordActivity screen = open(ResetPasswordActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), ResetPasswordActivity.class).putExtra("Phone", "13800138000"));
		screen.findViewById(R.id.getyanzhengma).performClick();
		awaitToast("验证码发送成功,请留意短信!");
		type(screen, R.id.editText1, "abcdef");
		type(screen, R.id.yanzhengma, TestStore.lastCode(server, "13800138000"));
		// onClick is called with a null view, so the submit path must not read its argument.
		screen.onClick(null);
		awaitToast("修改密码成功,请牢记新密码!");
		// The old password now fails with status 1 and the new one succeeds with 0, which shows
		// the change reached the server.
		assertEquals(1, ApiClient.getInstance().passwordLogin(new Accounts("", "123456", "13800138000", "", "")).status.code);
		assertEquals(0, ApiClient.getInstance().passwordLogin(new Accounts("", "abcdef", "13800138000", "", "")).status.code);
	}

	@Test
	public void showsAndRenamesTheProfileThenLogsOut() throws Exception {
		logIn();
		MyZhangHuActivity screen = open(MyZhangHuActivity.class);
		assertEquals("13800138000", text(screen, R.id.textView4));
		awaitShown(screen, "康健科技有限公司"); // the employer, from the company service
		screen.onClickName(null);
		// The rename dialog is the latest one shown; its text field gets the new name and its left
		// button confirms.
		ShadowDialog.getLatestDialog().<android.widget.EditText>findViewById(R.id.simple_dialog_context).setText("李四");
		ShadowDialog.getLatestDialog().findViewById(R.id.simple_dialog_left).performClick();
		awaitToast("修改账户信息成功!");
		// A fresh login returns the new name, so the rename was stored on the server.
		assertEquals("李四", ApiClient.getInstance().passwordLogin(new Accounts("", "123456", "13800138000", "", "")).name);

		// After logout the session is gone, the patient info is null and the screen is finishing.
		screen.onClickLogout(null);
		assertFalse(app().isLoggedIn());
		assertNull(UserSession.getPatientInfo());
		assertTrue(screen.isFinishing());
	}

	@Test
	public void movesTheAccountToANewPhone() throws Exception {
		logIn();
		UpdatePhoneActivity screen = open(UpdatePhoneActivity.class);
		type(screen, R.id.editText2, "13900139000");
		screen.findViewById(R.id.button1).performClick();
		awaitToast("验证码发送成功,请留意短信!");
		// editText1 takes the current password; the SMS code is the one sent to the new number,
		// not the old one.
		type(screen, R.id.editText1, "123456");
		type(screen, R.id.editText3, TestStore.lastCode(server, "13900139000"));
		screen.findViewById(R.id.button3).performClick();
		awaitToast("修改成功!");
		// Both the local patient info and a server login on the new number with the unchanged
		// password reflect the move.
		assertEquals("13900139000", UserSession.getPatientInfo().phone);
		assertEquals(0, ApiClient.getInstance().passwordLogin(new Accounts("", "123456", "13900139000", "", "")).status.code);
	}
}
