/*
 * A form for a member's avatar, name, phone number and verification code. Tapping a row focuses
 * its field and shows the keyboard. Tapping the avatar row hides the keyboard and opens
 * SelectAvatorActivity for a result, whose select_avator_type extra picks a drawable or, for
 * SHOOT, a captured image URI. Tapping the send-code text shows a toast and starts a countdown
 * built with 60, reported to countdownListener and stopped in onDestroy. The head-right button
 * checks the fields in order and stops at the first failure with a toast.
 */
package cn.com.lanrerex.kkzx.member;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.lanrerex.kkzx.base.BaseActivity;
import cn.com.lanrerex.kkzx.base.util.CountdownTimer;
import cn.com.lanrerex.kkzx.base.util.ToastUtil;
import cn.com.lanrerex.kkzx.base.util.ValidationUtil;
import cn.com.lanrerex.patient.enumclass.SelectAvatorType;

import com.lanrerex.kkol.R;

public class PhoneVerifyActivity extends BaseActivity implements View.OnClickListener {

	View avatarLayout;
	View nameLayout;
	View phoneLayout;
	View verifyCodeLayout;

	ImageView avatarImage;
	TextView sendCodeText;
	EditText nameInput;
	EditText phoneInput;
	EditText verifyCodeInput;

	CountdownTimer countdownTimer = new CountdownTimer(60);
	
	/**
	 * Request code matched in onActivityResult to pick out the avatar picker's result.
	 */
	private static final int REQUEST_SELECT_AVATOR = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.member_activity_phone_verify);
		setHeadTitle("验证手机号");
		setHeadRightImage(R.drawable.device_selector_finish);

		initViews();
		bindListeners();
	}

	private void initViews() {
		avatarLayout = findViewById(R.id.layout_avator);
		nameLayout = findViewById(R.id.layout_name);
		phoneLayout = findViewById(R.id.layout_phone);
		verifyCodeLayout = findViewById(R.id.layout_verify_code);

		avatarImage = (ImageView) findViewById(R.id.img_avator);
		sendCodeText = (TextView) findViewById(R.id.txt_send_verify_code);
		nameInput = (EditText) findViewById(R.id.edit_name);
		phoneInput = (EditText) findViewById(R.id.edit_phone);
		verifyCodeInput = (EditText) findViewById(R.id.edit_verify_code);
	}

	private void bindListeners() {
		avatarLayout.setOnClickListener(this);
		nameLayout.setOnClickListener(this);
		phoneLayout.setOnClickListener(this);
		verifyCodeLayout.setOnClickListener(this);
		sendCodeText.setOnClickListener(this);
		countdownTimer.setListener(countdownListener);
	}

	@Override
	public void onClick(View v) {
		// The base class handles the click first, then the matching row is handled here.
		super.onClick(v);
		if (v == avatarLayout) {
			toggleSoftInput(false);
			startActivityForResult(new Intent(this, SelectAvatorActivity.class), REQUEST_SELECT_AVATOR);
		} else if (v == nameLayout) {
			// Focus is requested before toggleSoftInput, because that method acts on the currently
			// focused view and does nothing when none is focused.
			nameInput.requestFocus();
			toggleSoftInput(true);
		} else if (v == phoneLayout) {
			phoneInput.requestFocus();
			toggleSoftInput(true);
		} else if (v == verifyCodeLayout) {
			verifyCodeInput.requestFocus();
			toggleSoftInput(true);
		} else if (v == sendCodeText) {
			ToastUtil.showCenter(getApplicationContext(), "已发送验证码");
			countdownTimer.start();
		}
	}

	@Override
	public void onClickHeadRight(View view) {
		super.onClickHeadRight(view);
		// The empty checks come before the format check, so a blank phone field gets the
		// enter-phone message rather than the wrong-number one.
		if (ValidationUtil.isEmpty(nameInput)) {
			ToastUtil.showCenter(getApplicationContext(), "请输入姓名");
			return;
		}
		if (ValidationUtil.isEmpty(phoneInput)) {
			ToastUtil.showCenter(getApplicationContext(), "请输入手机号码");
			return;
		}
		if (ValidationUtil.isNotPhoneNumber(phoneInput)) {
			ToastUtil.showCenter(getApplicationContext(), "请输入正确的手机号码");
			return;
		}
		if (ValidationUtil.isEmpty(verifyCodeInput)) {
			ToastUtil.showCenter(getApplicationContext(), "请输入验证码");
			return;
		}
	}

	private void toggleSoftInput(boolean isShow) {
		// getCurrentFocus supplies both the view for showSoftInput and the window token for
		// hiding, so with no focused view neither happens.
		View view = getCurrentFocus();
		if (view != null) {
			InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			if (isShow) {
				manager.showSoftInput(view, 0);
			} else {
				manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK is handled, so a cancelled picker leaves the current avatar image
		// unchanged.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case REQUEST_SELECT_AVATOR:
				// A result without the type extra falls back to BOY_CHILD.
				SelectAvatorType avatorType = SelectAvatorType.fromValue(data.getIntExtra("select_avator_type",
						SelectAvatorType.BOY_CHILD.getValue()));
				switch (avatorType) {
				case OLD_MEN:
					avatarImage.setImageResource(R.drawable.device_member_select_avator_old_men);
					break;
				case MIDDLE_MEN:
					avatarImage.setImageResource(R.drawable.device_member_select_avator_middle_men);
					break;
				case BOY_CHILD:
					avatarImage.setImageResource(R.drawable.device_member_select_avator_boy_child);
					break;
				case OLD_WOMEN:
					avatarImage.setImageResource(R.drawable.device_member_select_avator_old_women);
					break;
				case MIDDLE_WOMEN:
					avatarImage.setImageResource(R.drawable.device_member_select_avator_middle_women);
					break;
				case GIRL_CHILD:
					avatarImage.setImageResource(R.drawable.device_member_select_avator_girl_child);
					break;
				case SHOOT:
					// The SHOOT case takes its image from a URI string in the result rather than a
					// bundled drawable.
					String uri = data.getStringExtra("select_shoot_uri");
					avatarImage.setImageURI(Uri.parse(uri));
					break;
				case OTHER:
					avatarImage.setImageResource(R.drawable.member_avator);
					break;
				default:
					break;
				}
				break;
			default:
				break;
			}
		}
	}
	
	/**
	 * Declared below the timer but still set during field initialization, which finishes before
	 * onCreate calls bindListeners, so the timer never gets a null listener.
	 */
	private CountdownTimer.CountdownListener countdownListener = new PhoneVerifyCountdownListener(this);

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stopping here keeps a countdown started by the send-code tap from running past the
		// activity.
		countdownTimer.stop();
	}
}
