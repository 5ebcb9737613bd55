/*
 * Shows a lock-pattern screen that the user cannot back out of. onCreate sets the labels, builds a
 * LockPatternStore and hands the LockPatternView to PatternListener, with handler and
 * clearPatternTask kept as package fields. The exit button kills the process and exits the app,
 * and the reset button asks for confirmation before ForgotPatternClickListener runs.
 */
package cn.com.lanrerex.kkzx;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.com.lanrerex.patient.base.BaseActivity;
import cn.com.lanrerex.patient.common.ActivityManager2;
import cn.com.lanrerex.patient.util.LockPatternStore;
import cn.com.lanrerex.patient.widget.LockPatternView;

import com.lanrerex.kkol.R;
import com.umeng.analytics.MobclickAgent;

public class VerifyPrivacyPwdActivity extends BaseActivity {
	LockPatternView patternView;
	LockPatternStore patternHelper;
	TextView hintText;
	Handler handler;
	/**
	 * Made by the field initializer, before onCreate runs, so it exists as soon as the activity
	 * object does.
	 */
	Runnable clearPatternTask = new ResetPatternRunnable2(this);
	private Button resetButton;
	Button exitButton;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_verify_privacy_pwd);
		setHeadTitle("验证隐私密码");
		setLeftButtonVisibility(View.INVISIBLE);

		handler = new Handler();
		patternView = (LockPatternView) findViewById(R.id.LockPatternView);
		hintText = (TextView) findViewById(R.id.textView1);
		exitButton = (Button) findViewById(R.id.button1);
		resetButton = (Button) findViewById(R.id.button2);
		exitButton.setText("退出");
		resetButton.setText("重置隐私密码");
		hintText.setText("输入隐私密码");
		patternHelper = new LockPatternStore(this);
		patternView.setOnPatternListener(new PatternListener(this));
	}

	@Override
	public void onBackPressed() {
		// 空实现，将返回事件屏蔽
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button1:// 退出程序，关闭应用
			// Each action runs only when the button's label still equals the text set in onCreate;
			// with any other label the tap does nothing.
			if ("退出".equals(exitButton.getText())) {
				// Analytics is told the process is ending before ActivityManager2 closes the app.
				MobclickAgent.onKillProcess(this);
				ActivityManager2.getInstance().exitApp((Context) this);
			}
			break;
		case R.id.button2:// 忘记手势密码
			if ("重置隐私密码".equals(resetButton.getText())) {
				AlertDialog.Builder builder = new AlertDialog.Builder(this)
						.setTitle("提示")
						.setNegativeButton("取消", null)
						.setCancelable(false)
						.setInverseBackgroundForced(true);
				builder.setMessage("确定要重置隐私密码吗？");
				builder.setPositiveButton("确定", new ForgotPatternClickListener(this));
				builder.show();
			}
			break;
		default:
			break;
		}
	}
}
