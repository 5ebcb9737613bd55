/*
 * Shows the hospital number, report number and query password for SHOW_SECONDS seconds after SMS
 * verification, then hides them again. onAction is reached through PrintPage.requestAction once
 * the user is verified; it resets the counter and schedules tick on the main looper. Each tick
 * decrements remaining and redraws the text until it reaches zero, when stopCountdown clears the
 * message and releases the popup. onViewCreated redraws the text when a view is rebuilt during a
 * countdown.
 */
package cn.com.lanrerex.patient.report;

import android.os.Handler;
import android.os.Looper;

import cn.com.lanrerex.patient.base.BaseActivity;

/**
 * "电脑打印"页：在电脑或体检中心的自助打印机上凭医院编号、报告编号和查询密码打印报告。
 * 查询密码不常显：短信验证后显示 {@link #SHOW_SECONDS} 秒并倒计时，到时再隐藏。
 */
public class ComputerPrintPage extends PrintPage {

	static final String TITLE = "电脑打印";
	/** 查询密码显示的秒数。 */
	public static final int SHOW_SECONDS = 120;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private int remaining;
	/**
	 * Runs once a second; with remaining at 2, the first run shows "1 秒后隐藏" and reposts, and the
	 * next run stops the countdown.
	 */
	private final Runnable tick = new Runnable() {
		@Override
		public void run() {
			remaining--;
			if (remaining <= 0) {
				stopCountdown();
			} else {
				showCredentials();
				handler.postDelayed(this, 1000);
			}
		}
	};

	public ComputerPrintPage(BaseActivity activity) {
		super(activity);
	}

	@Override
	public CharSequence getTitle() {
		return TITLE;
	}

	@Override
	protected String getDescription() {
		return "在电脑或体检中心自助打印机上输入医院编号、报告编号和查询密码即可打印报告。验证手机号后显示查询密码。";
	}

	@Override
	protected String getActionText() {
		return "验证并显示查询密码";
	}

	@Override
	protected void onAction() {
		// Dropping any pending tick first keeps a repeated press from running two chains that
		// would count down twice per second.
		handler.removeCallbacks(tick);
		remaining = SHOW_SECONDS;
		showCredentials();
		handler.postDelayed(tick, 1000);
	}

	@Override
	protected void onViewCreated() {
		if (isCounting()) {
			showCredentials();
		}
	}

	/** 当前显示的文字：医院编号、报告编号、查询密码和剩余秒数。 */
	String credentialsText() {
		return "医院编号：" + hospitalNo + "\n报告编号：" + reportNo + "\n查询密码："
				+ (queryPassword.length() == 0 ? "（无）" : queryPassword) + "\n" + remaining + " 秒后隐藏";
	}

	void showCredentials() {
		showMessage(credentialsText());
	}

	public boolean isCounting() {
		return remaining > 0;
	}

	public int getRemaining() {
		return remaining;
	}

	/** 停止倒计时并隐藏查询密码；页面离开（Activity 销毁）时也调用，同时关闭验证弹窗。 */
	public void stopCountdown() {
		handler.removeCallbacks(tick);
		remaining = 0;
		showMessage(null);
		releasePopup();
	}
}
