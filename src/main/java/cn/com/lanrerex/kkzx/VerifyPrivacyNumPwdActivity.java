/*
 * Shows a numeric keypad that checks a privacy number password. onCreate adds one dot per digit of
 * the stored length. onNumberClicked animates and vibrates, appends the digit, fills its dot and
 * finishes with RESULT_OK once SetPrivacyNumPwdActivity.checkPassword accepts the buffer, while
 * onDeleteNumberClicked undoes the last digit. Back either closes the screen or asks before
 * logging out, as the Cancelable extra decides.
 */
package cn.com.lanrerex.kkzx;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.view.ViewHelper;
import android.os.Vibrator;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.lanrerex.patient.base.BaseActivity;
import cn.com.lanrerex.patient.common.ToastUtil;

import com.lanrerex.kkol.R;

public class VerifyPrivacyNumPwdActivity extends BaseActivity {
	/**
	 * Intent boolean extra; when it is false or absent, back opens the exit dialog instead of
	 * closing the screen.
	 */
	public static final String CANCELABLE_KEY = "Cancelable";
	ImageView deleteView;
	LinearLayout dotContainer;
	/**
	 * Digits entered so far; its length minus one is the index of the last filled dot.
	 */
	StringBuffer inputBuffer;
	private boolean cancelable;
	private TextView hintText;
	private int pwdLength;
	private int vibrateDuration = 5;
	private Vibrator vibrator;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_verify_privacy_num_pwd);
		vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

		cancelable = getIntent().getBooleanExtra(CANCELABLE_KEY, false);

		inputBuffer = new StringBuffer();
		hintText = (TextView) findViewById(R.id.textView1);
		dotContainer = (LinearLayout) findViewById(R.id.LinearLayout);
		deleteView = (ImageView) findViewById(R.id.imageView1);
		deleteView.setVisibility(View.INVISIBLE);
		deleteView
				.setOnLongClickListener(new ClearPrivacyPwdLongClickListener(
						this));
		hintText.setText("输入密码");
		pwdLength = SetPrivacyNumPwdActivity.getPasswordLength();
		// One dot per password digit, so the container's child count equals pwdLength; with a
		// length of 4 the dots are children 0 to 3.
		for (int i = 0; i < pwdLength; i++) {
			ImageView imageView = new ImageView(this);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			layoutParams.setMargins(5, 0, 5, 0);
			imageView.setLayoutParams(layoutParams);
			imageView.setImageResource(R.drawable.icon_privacy_dot_input);
			dotContainer.addView(imageView);
		}
	}

	public void onDeleteNumberClicked(View v) {
		// 删除已经输入的最后一个字符
		if (inputBuffer.length() > 0) {
			((ImageView) dotContainer
					.getChildAt((inputBuffer.length() - 1))).setImageResource
			(R.drawable.icon_privacy_dot_input);
			// The dot at length-1 is emptied before the character is removed, so both refer to the
			// same digit; the delete icon hides once nothing is left.
			inputBuffer.deleteCharAt(inputBuffer.length() - 1);
			if (inputBuffer.length() == 0) {
				deleteView.setVisibility(View.INVISIBLE);
			}
		}
	}

	/**
	 * Each keypad button must sit in a FrameLayout together with ImageViews tagged "bg" and
	 * "circle", which the casts and animations below rely on.
	 */
	public void onNumberClicked(View v) {
		Button numBtn = (Button) v;
		// 需要将点击的按钮同添加灰色圆圈的ImageView一起传递过去
		FrameLayout superView = (FrameLayout) numBtn.getParent();
		ImageView grayCircle = (ImageView) superView.findViewWithTag("bg");
		ImageView yellowCircle = (ImageView) superView
				.findViewWithTag("circle");
		ViewHelper.setScaleX(yellowCircle, 0.5f);
		ViewHelper.setScaleY(yellowCircle, 0.5f);
		ViewHelper.setAlpha(grayCircle, 0f);
		AnimatorSet set = new AnimatorSet();

		// The gray circle flashes from invisible to visible and back over 300 ms, while the yellow
		// circle, first set to half size, grows back to full size in 150 ms.
		Animator grayFlash = ObjectAnimator.ofFloat(grayCircle, "alpha", 0f, 1f, 0f);
		set.playTogether(new Animator[] { grayFlash });
		set.setDuration(300);// 300ms的时间执行闪烁动画
		// 添加渐变的动画
		AnimatorSet scaleSet = new AnimatorSet();
		scaleSet.playTogether(ObjectAnimator.ofFloat(yellowCircle, "scaleX", 1f), ObjectAnimator.ofFloat(yellowCircle, "scaleY", 1f));
		scaleSet.setDuration(150);
		set.playTogether(new Animator[] { scaleSet });
		set.addListener(new PrivacyDotAnimationListener(this, grayCircle, yellowCircle,
				numBtn));
		set.start();
		// The pattern {0, vibrateDuration} with repeat -1 means no delay, then a single 5 ms buzz
		// that does not repeat.
		vibrator.vibrate(new long[] { 0, vibrateDuration }, -1);
		// The animation and vibration come before these guards, so a press is felt even when a
		// full buffer (17 digits, or pwdLength) refuses the digit.
		if (inputBuffer.length() == 17) {
			ToastUtil.showToast(this, "最多输入十七个数字");
			return;
		}
		if (pwdLength == inputBuffer.length()) {
			return;
		}
		// Maps keypad ids to digits, with button10 entering 0.
		switch (v.getId()) {
		case R.id.button1:
			inputBuffer.append(1);
			break;
		case R.id.button2:
			inputBuffer.append(2);
			break;
		case R.id.button3:
			inputBuffer.append(3);
			break;
		case R.id.button4:
			inputBuffer.append(4);
			break;
		case R.id.button5:
			inputBuffer.append(5);
			break;
		case R.id.button6:
			inputBuffer.append(6);
			break;
		case R.id.button7:
			inputBuffer.append(7);
			break;
		case R.id.button8:
			inputBuffer.append(8);
			break;
		case R.id.button9:
			inputBuffer.append(9);
			break;
		case R.id.button10:
			inputBuffer.append(0);
			break;
		}
		if (inputBuffer.length() > 0) {
			deleteView.setVisibility(View.VISIBLE);
		}
		((ImageView) dotContainer
				.getChildAt((inputBuffer.length() - 1))).setImageResource
		// 已输入的密码将变为yellow_dot
		(R.drawable.icon_privacy_dot_inputed);
		// The whole buffer is checked after every digit, so the screen finishes with RESULT_OK as
		// soon as a match is reached.
		if (SetPrivacyNumPwdActivity.checkPassword(inputBuffer.toString())) {
			setResult(RESULT_OK);
			finish();
			return;
		}
		// The wrong-password toast appears only once every dot is filled without a match; the
		// digits stay, so the user must delete to try again.
		if (inputBuffer.length() == dotContainer.getChildCount()) {
			ToastUtil.showToast(this, "密码错误");
		}
	}

	public void onForgetPwd(View sender) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this)
				.setTitle("提示")
				.setNegativeButton("取消", null)
				.setCancelable(false)
				.setInverseBackgroundForced(true);
		builder.setMessage("重置隐私密码会注销登录，并且重启程序，确定要重置隐私密码吗？");
		builder.setPositiveButton("确定", new PrivacyNumResetClickListener(this));
		builder.show();
	}
	
	@Override
	public void onBackPressed() {
		// Cancelable callers get the normal back behaviour; otherwise confirming runs
		// LogoutDialogClickListener and cancelling runs DismissDialogClickListener2.
		if (cancelable) {
			super.onBackPressed();
			return;
		} else {
			final AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage("确定要退出吗?");
			builder.setTitle("退出提示");
			builder.setPositiveButton("确定", new LogoutDialogClickListener(this));
			builder.setNegativeButton("取消", new DismissDialogClickListener2(this));
			builder.create().show();
			return;
		}
		
	}
}
