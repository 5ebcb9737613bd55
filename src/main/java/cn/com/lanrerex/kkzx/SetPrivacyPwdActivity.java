/*
 * Sets a pattern privacy password in two steps, draw and confirm. setStep resets the pattern view
 * and the button labels. Pattern events go to PatternViewListener and resetTask goes to
 * ResetPatternRunnable; both are built with this activity and can reach its package-visible
 * fields. Button actions are chosen by label: a left button labelled 重试 clears the pending pattern
 * in LockPatternStore and restarts drawing, and 取消 finishes. On the right, 继续 moves to the confirm
 * step and 确认 commits the pending pattern and finishes.
 */
package cn.com.lanrerex.kkzx;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.com.lanrerex.patient.base.BaseActivity;
import cn.com.lanrerex.patient.util.LockPatternStore;
import cn.com.lanrerex.patient.widget.LockPatternView;

import com.lanrerex.kkol.R;

public class SetPrivacyPwdActivity extends BaseActivity {
	
	LockPatternView patternView;
	LockPatternStore patternHelper;
	TextView tipView;
	Button leftButton;
	Button rightButton;
	Handler handler;
	Runnable resetTask = new ResetPatternRunnable(this);

	private final int STEP_DRAW = 0;
	private final int STEP_CONFIRM = 1;
	/**
	 * Holds STEP_DRAW (0) or STEP_CONFIRM (1); it is updated by setStep.
	 */
	int step = 0;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_set_privacy_pwd);
		setHeadTitle("设置隐私密码");
		
		handler = new Handler();
		
		patternView = (LockPatternView)findViewById(R.id.LockPatternView);
		tipView = (TextView)findViewById(R.id.textView1);
		leftButton = (Button)findViewById(R.id.button1);
		rightButton = (Button)findViewById(R.id.button2);
		
		setStep(STEP_DRAW);
		
		patternHelper = new LockPatternStore(this);
		patternView.setOnPatternListener(new PatternViewListener(this));
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button1:
			// The action depends on the button's current text, so changing a label changes which
			// branch runs.
			if("重试".equals(leftButton.getText())) {
				patternHelper.clearPendingPattern();
				patternView.setEnabled(true);	
				patternView.setDisplayMode(LockPatternView.DisplayMode.Correct);
				setStep(STEP_DRAW);
			} else if("取消".equals(leftButton.getText())) {
				finish();
			}
			break;
		case R.id.button2:
			if("继续".equals(rightButton.getText())) {
				setStep(STEP_CONFIRM);
			} else if("确认".equals(rightButton.getText())) {
				patternHelper.commitPendingPattern();
				finish();
			}
			break;

		default:
			break;
		}
	}
	
	/**
	 * Every step leaves the right button disabled, and nothing in this class enables it again.
	 */
	private void setStep(int step) {
		this.step = step;
		switch (step) {
		case STEP_DRAW:
			leftButton.setText("取消");
			rightButton.setEnabled(true);
			rightButton.setText("继续");
			rightButton.setEnabled(false);
			tipView.setText("绘制隐私密码");
			// The view is cleared before it is re-enabled, so each step starts from an empty
			// pattern.
			patternView.clearPattern();
			patternView.setEnabled(true);
			break;
		case STEP_CONFIRM:
			tipView.setText("再次绘制密码进行确认");
			leftButton.setText("取消");
			rightButton.setEnabled(true);
			rightButton.setText("确认");
			rightButton.setEnabled(false);
			patternView.clearPattern();
			patternView.setEnabled(true);
			break;

		default:
			break;
		}
	}
}
