/*
 * Shows a TextView that counts up to a target number. A setter stores the target, picks int or
 * float mode and derives a start value. start() then runs a ValueAnimator from the start value to
 * the target, and its update listener writes the left text, the number and the right text on each
 * frame and sets the state back to idle at the end. Below Honeycomb the final text is set at once,
 * with no animation.
 */
package cn.com.lanrerex.kkzx.devices.widget;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.widget.TextView;

import cn.com.lanrerex.kkzx.devices.protocol.AnimationControl;

import java.text.DecimalFormat;

public class CountTextView extends TextView implements AnimationControl{

	static final int STATE_IDLE = 0;
	private static final int STATE_ANIMATING = 1;
	/**
	 * Each entry is the largest value with 1 to 10 digits. The last entry is Integer.MAX_VALUE, so
	 * the search in countDigits always stops.
	 */
	static final int[] DIGIT_LIMITS = {9, 99, 999, 9999, 99999, 999999, 9999999, 99999999, 999999999, Integer.MAX_VALUE};
	int state = STATE_IDLE;
	private float startValue;
	private float targetValue;
	private long duration = 1500;
	private int valueType = 2; // 1. int; 2 float
	String leftText, rightText;
	DecimalFormat decimalFormat = new DecimalFormat("##0.0");
	ValueAnimator animator = null;
	Animation.AnimationListener endListener;

	public CountTextView(Context context) {
		super(context);
		resetText();
	}

	public CountTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		resetText();
	}

	public CountTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		resetText();
	}
	
	public String getLeftStr() {
		return leftText;
	}
	
	public void setLeftStr(String text) {
		leftText = text;
	}
	
	public String getRightStr() {
		return rightText;
	}
	
	public void setRightStr(String text) {
		rightText = text;
	}
	
	private void resetText() {
		leftText = "";
		rightText = "";
	}

	public boolean isAnimating() {
		return state == STATE_ANIMATING;
	}
	
	@SuppressLint("NewApi")
	private void animateFloat() {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
			if (valueType == 1) {
				this.setText(String.format("%s%s%s", leftText, (int) targetValue + "", rightText));
			} else {
				this.setText(String.format("%s%s%s", leftText, decimalFormat.format(targetValue) + "", rightText));
			}
		} else {
			// Any running animation is cancelled first, so two animators never write the text at
			// the same time.
			if (animator != null) {
				animator.cancel();
			}
			animator = ValueAnimator.ofFloat(startValue, targetValue);
			animator.setDuration(duration);
			animator.addUpdateListener(new FloatUpdateListener(this));
			animator.start();
		}
	}
	
	private void animateInt() {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
			if (valueType == 1) {
				this.setText(String.format("%s%s%s", leftText, (int) targetValue + "", rightText));
			} else {
				this.setText(String.format("%s%s%s", leftText, targetValue + "", rightText));
			}
		} else {
			if (animator != null) {
				animator.cancel();
			}
			// ofInt truncates both ends toward zero, so a float start of 1500.0 becomes 1500.
			animator = ValueAnimator.ofInt((int) startValue, (int) targetValue);
			animator.setDuration(duration);
			animator.addUpdateListener(new IntUpdateListener(this));
			animator.start();
		}
	}
	
	/**
	 * Returns the first index whose limit is at least number, plus one. For 2500 the search passes
	 * 9, 99 and 999 and stops at 9999, giving 4; zero and negative numbers give 1.
	 */
	static int countDigits(int number) {
		int index = 0;
		while (number > DIGIT_LIMITS[index]) {
			index++;
		}
		return index + 1;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
	}
	
	@Override
	public void start() {
		state = STATE_ANIMATING;
		if (valueType == 1) {
			animateInt();
		} else {
			animateFloat();
		}
	}

	@Override
	public void setFloatValue(float value) {
		// Above 1000 the count starts one leading unit below the target: 2500 has 4 digits, so it
		// starts at 2500 - 1000 = 1500. Otherwise it starts at half the target, so 80 starts at
		// 40.
		targetValue = value;
		valueType = 2;
		if (value > 1000) {
			startValue = (value - ((float) Math.pow(10, countDigits((int) value) - 1)));
		} else {
			startValue = value / 2;
		}
	}

	@Override
	public void setDelay(int value) {
		targetValue = value;
		valueType = 1;
		// Here the drop is one digit smaller, so 2500 starts at 2500 - 100 = 2400. Up to 1000 the
		// halving is integer division, so 7 starts at 3.
		if (value > 1000) {
			float v = ((float) Math.pow(10, countDigits(value) - 2));
			startValue = ((float) value - v);
		} else {
			startValue = value / 2;
		}
	}

	@Override
	public void setDuration(long duration) {
		this.duration = duration;
	}

	@Override
	public void setOnAnimationListener(Animation.AnimationListener listener) {
		this.endListener = listener;
	}

}
