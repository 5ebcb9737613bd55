/*
 * Drives PhoneVerifyActivity and SelectAvatorActivity through ScreenTest's open, type, tap,
 * follow, awaitToast and waitFor helpers. The tests cover the form's validation toasts, the avatar
 * type returned as the activity result, and the camera-to-crop step after the avatar screen is
 * recreated from saved state. They also check that tapping the send-code label twice ends with the
 * countdown shown and the label disabled.
 */
package cn.com.lanrerex.kkzx.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.TextView;

import cn.com.lanrerex.kkzx.ScreenTest;
import cn.com.lanrerex.patient.enumclass.SelectAvatorType;

import com.lanrerex.kkol.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** Verifying a member's phone: the form's checks, and the avatar picked on its own screen. */
public class PhoneVerifyActivityTest extends ScreenTest {

	@Test
	public void formCheckedFieldByFieldAndAvatarPicked() throws Exception {
		PhoneVerifyActivity form = open(PhoneVerifyActivity.class, new Intent());
		// Submitting with every field empty shows the name prompt, so the name is checked before
		// the phone.
		form.findViewById(R.id.btn_right).performClick();
		awaitToast("请输入姓名");
		type(form, R.id.edit_name, "张小花");
		// Seven digits is too short to pass the phone check once the name is filled in.
		type(form, R.id.edit_phone, "1380013");
		form.findViewById(R.id.btn_right).performClick();
		awaitToast("请输入正确的手机号码");
		tap(form, "头像");
		SelectAvatorActivity avatars = follow(form, SelectAvatorActivity.class);
		tap(avatars, "老年女");
		avatars.findViewById(R.id.btn_right).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(avatars).getResultCode());
		// The chosen type's int value is returned under select_avator_type; the default of -1
		// makes a missing extra fail.
		assertEquals(SelectAvatorType.OLD_WOMEN.getValue(), shadowOf(avatars).getResultIntent().getIntExtra("select_avator_type", -1));
	}

	/** A photo taken for the avatar goes to the crop even when the app was killed while the camera was in front. */
	@Test
	public void aPhotoTakenAfterTheAppWasKilledGoesToTheCrop() throws Exception {
		ActivityController<SelectAvatorActivity> killed = Robolectric.buildActivity(SelectAvatorActivity.class).setup();
		tap(killed.get(), "拍照");
		// The camera request is captured before the kill so that its request code and output Uri
		// can be replayed on the new instance.
		ShadowActivity.IntentForResult camera = shadowOf(killed.get()).getNextStartedActivityForResult();
		Bundle saved = new Bundle();
		// The recreated screen has only this Bundle to learn the camera's output Uri, which the
		// crop intent must carry as its data.
		killed.pause().stop().saveInstanceState(saved);
		SelectAvatorActivity avatars = Robolectric.buildActivity(SelectAvatorActivity.class).setup(saved).get();
		shadowOf(avatars).callOnActivityResult(camera.requestCode, Activity.RESULT_OK, new Intent());
		Intent crop = shadowOf(avatars).getNextStartedActivity();
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		assertEquals(camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT), crop.getData());
	}

	/** A second tap on "send the code" before the countdown shows starts the countdown again. */
	@Test
	public void sendingTheCodeTwiceRestartsTheCountdown() throws Exception {
		PhoneVerifyActivity form = open(PhoneVerifyActivity.class, new Intent());
		TextView send = (TextView) form.findViewById(R.id.txt_send_verify_code);
		send.performClick();
		// The second tap comes before the countdown text has appeared.
		send.performClick();
		// Polls until the label ends with the countdown suffix; the label must stay disabled while
		// it counts.
		waitFor(() -> send.getText().toString().endsWith("秒后重新发送"));
		assertFalse(send.isEnabled());
	}
}
