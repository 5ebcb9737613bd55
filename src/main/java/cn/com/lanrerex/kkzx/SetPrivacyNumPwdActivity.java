/*
 * Sets a numeric privacy password with an on-screen keypad, in two passes. Digits go into
 * inputBuffer and show as dot images in dotContainer. In the first pass each digit adds a dot, and
 * the header's right button, which needs at least four dots, moves the entry into firstPassword
 * and blanks the dots. In the second pass digits refill those dots; as soon as the buffer equals
 * firstPassword, the password is saved, RESULT_OK is set and the screen closes. Static helpers
 * read and write the stored value under "PrivacyNumPwd" in the inherited preferences object.
 */
package cn.com.lanrerex.kkzx;

import android.content.SharedPreferences;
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

public class SetPrivacyNumPwdActivity extends BaseActivity {

	private TextView titleView;
	
	LinearLayout dotContainer;
	StringBuffer inputBuffer;
	/**
	 * Null during the first pass; a non-null value marks the confirm pass and fixes the number of
	 * dots.
	 */
	String firstPassword;
	ImageView dotHint;
	
	private Vibrator vibrator;
	/**
	 * Length in milliseconds of the vibration on each key press.
	 */
	private int vibrateDuration = 5;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_set_privacy_num_pwd);
		setHeadTitle("设置隐私密码");
		
		vibrator = (Vibrator)getSystemService(VIBRATOR_SERVICE);
		
		inputBuffer = new StringBuffer();
		
		titleView = (TextView)findViewById(R.id.textView1);
		dotContainer = (LinearLayout)findViewById(R.id.LinearLayout);
		dotHint = (ImageView)findViewById(R.id.imageView1);
		dotHint.setVisibility(View.INVISIBLE);
		dotHint.setOnLongClickListener(new PrivacyPwdLongClickListener(this));
		
		titleView.setText("输入密码");
		Button button = (Button)findViewById(R.id.btn_right);
		button.setVisibility(View.VISIBLE);
		button.setText("确定");
		button.setBackgroundResource(0);
	}

	@Override
	public void onClickHeadRight(View v) {
		// In the first pass the dot count equals the digits typed. In the confirm pass it stays at
		// the first password's length, so this check passes then.
		if(dotContainer.getChildCount() < 4) {
			ToastUtil.showToast(this, "至少输入四个数字");
		} else if (firstPassword == null) {
			titleView.setText("确认密码");
			dotHint.setVisibility(View.INVISIBLE);
			//临时保存
			firstPassword = inputBuffer.toString();
			// The dots are kept and only redrawn as empty, so the confirm pass reuses them.
			inputBuffer.delete(0, inputBuffer.length());
			final int count = dotContainer.getChildCount();
			for(int i = 0; i < count; i++) {
				((ImageView)dotContainer.getChildAt(i)).setImageResource(R.drawable.icon_privacy_dot_input);
			}
		} else {
			if(firstPassword.equals(inputBuffer.toString())) {
				ToastUtil.showToast(this, inputBuffer.toString());
			} else {
				ToastUtil.showToast(this, "输入的密码不一致");
			}
		}
	}
	
	/**
	 * In the first pass the last dot is removed. In the confirm pass the dot count stays the same
	 * and the dot at the last typed index is blanked: with firstPassword "1234" and buffer "12",
	 * dot 1 is blanked and the buffer becomes "1".
	 */
	public void onDeleteNumberClicked(View v) {
		if(inputBuffer.length() > 0) {
			if(firstPassword == null) {
				dotContainer.removeViewAt(dotContainer.getChildCount() - 1);
			} else {
				((ImageView)dotContainer.getChildAt(inputBuffer.length() - 1)).setImageResource(R.drawable.icon_privacy_dot_input);
			}
			inputBuffer.deleteCharAt(inputBuffer.length() -1);
			if(inputBuffer.length() == 0) {
				dotHint.setVisibility(View.INVISIBLE);
			}
		}
	}
	
	public void onNumberClicked(final View v){		
		final Button btn = (Button) v;		
		FrameLayout parent = (FrameLayout)btn.getParent();
		final ImageView bg = (ImageView)parent.findViewWithTag("bg");
		final ImageView circle = (ImageView)parent.findViewWithTag("circle");
		
		// The press animation and the vibration run on every press, including presses rejected
		// below. The circle starts at half scale and the background at alpha 0 before they animate
		// back.
		ViewHelper.setScaleX(circle, 0.5f);
		ViewHelper.setScaleY(circle, 0.5f);
		ViewHelper.setAlpha(bg, 0.0f);
		
		AnimatorSet set = new AnimatorSet();
		set.playTogether(new Animator[]{
				ObjectAnimator.ofFloat(bg, "alpha", new float[]{0f, 1f, 0f})
		});
		set.setDuration(300L);
		AnimatorSet scaleSet = new AnimatorSet();
		scaleSet.playTogether(ObjectAnimator.ofFloat(circle, "scaleX", new float[]{1f}),
				ObjectAnimator.ofFloat(circle, "scaleY", new float[]{1f})
		);
		scaleSet.setDuration(150L);
		
		set.playTogether(new Animator[]{scaleSet});
		
		set.addListener(new PrivacyPwdAnimationListener(this, bg, circle, btn));
		set.start();
		
		// Pattern {0, 5} means no delay, then a vibration of vibrateDuration ms; -1 means no
		// repeat.
		vibrator.vibrate(new long[]{0, vibrateDuration}, -1);
		
		if(inputBuffer.length() == 17) {
			ToastUtil.showToast(this, "最多输入十七个数字");
		} else if (firstPassword == null || firstPassword.length() != inputBuffer.length()) {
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
			default:
				break;
			}
			if(inputBuffer.length() > 0) {
				dotHint.setVisibility(View.VISIBLE);
			}
			// The first pass grows the row of dots by one for each digit.
			if(firstPassword == null) {
				ImageView iv = new ImageView(this);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT, 
						LinearLayout.LayoutParams.WRAP_CONTENT);
				int sp = 5;
				params.setMargins(sp, 0, sp, 0);
				iv.setLayoutParams(params);
				iv.setImageResource(R.drawable.icon_privacy_dot_inputed);
				dotContainer.addView(iv);
			} else {
				((ImageView)dotContainer.getChildAt(inputBuffer.length() - 1)).setImageResource(R.drawable.icon_privacy_dot_inputed);
				// A match saves at once, with no need to press the right button.
				if(firstPassword.equals(inputBuffer.toString())) {
					ToastUtil.showToast(this, "隐私密码设置成功");
					savePassword(firstPassword);
					setResult(RESULT_OK);
					finish();
				}
			}
		}
	}
	
	public static boolean hasPrivacyPassword() {
		// Returns false when preferences is null or nothing is stored, since clearPassword stores
		// an empty string.
		return preferences != null && !"".equals(preferences.getString("PrivacyNumPwd", ""));
	}
	
	public static boolean checkPassword(String password) {
		// A null argument never equals the stored string, so it returns false.
		return preferences.getString("PrivacyNumPwd", "").equals(password);
	}
	
	public static void clearPassword() {
		savePassword(null);
	}
	
	public static void savePassword(String password) {
		// Null is stored as an empty string, which the other helpers treat as no password; commit
		// writes synchronously.
		String value = password == null ? "" : password;
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("PrivacyNumPwd", value);
		editor.commit();
	}
	
	public static int getPasswordLength() {
		// Returns 0 when no password is stored.
		return preferences.getString("PrivacyNumPwd", "").length();
	}

}
