package cn.com.lanrerex.patient.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import cn.com.lanrerex.kkzx.KKOLActivity;
import cn.com.lanrerex.kkzx.UserLoginActivity;
import cn.com.lanrerex.patient.PatientJobTest;
import cn.com.lanrerex.patient.base.BaseActivity;

import com.lanrerex.kkol.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import stubserver.TestStore;

/** A WeChat sign-in bound to a new phone, then used again after a restart by the auto login with the third-party token. */
public class OtherLoginJobTest extends PatientJobTest {

	@Test
	public void bindsAWeChatSignInToAPhoneAndLogsInWithItAfterARestart() throws Exception {
		UserLoginActivity login = open(UserLoginActivity.class);
		login.findViewById(R.id.weixinImg).performClick();
		Intent bindIntent = awaitStarted();
		assertEquals(OtherLoginBindPhoneActivity.class.getName(), bindIntent.getComponent().getClassName());
		OtherLoginBindPhoneActivity bind = open(OtherLoginBindPhoneActivity.class, bindIntent);
		type(bind, R.id.phone, "13700137000");
		bind.findViewById(R.id.getAuth).performClick();
		awaitToast("验证码发送成功,请留意短信!");
		type(bind, R.id.editAuth, TestStore.lastCode(server, "13700137000"));
		bind.findViewById(R.id.sureBtn).performClick();
		waitFor(bind::isFinishing);
		assertEquals("13700137000", app().getCurrentUser().phone);
		assertEquals("", app().getCurrentUser().token); // the new member's name, which the recharge card page sends as HYXM

		app().setCurrentMember(null); // the next sign-in finds the bound member
		UserLoginActivity again = open(UserLoginActivity.class);
		again.findViewById(R.id.weixinImg).performClick();
		waitFor(again::isFinishing);
		assertEquals("13700137000", app().getCurrentUser().phone);

		app().setCurrentMember(null); // a restart: the saved token logs in
		BaseActivity.preferences.edit().putInt("versionCode", 1).commit();
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		open(InitActivity.class, launch);
		assertEquals(KKOLActivity.class.getName(), awaitStarted().getComponent().getClassName());
		assertTrue(app().isLoggedIn());
		assertEquals("13700137000", app().getCurrentUser().phone);
	}
}
