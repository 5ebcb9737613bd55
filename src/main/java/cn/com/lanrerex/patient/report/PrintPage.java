/*
 * Reads the report fields from the launching Intent once in the constructor, trimmed and never
 * null. Builds a scrolling form in code: name, report number, description, a hidden message line
 * and the action button. The button goes through requestAction, which refuses when the report
 * number is empty and runs onAction at once if the popup already reports verified. Otherwise it
 * creates one VerifyCodePopup, registers this page as its listener and shows it; onVerified then
 * calls onAction. Subclasses supply the texts and the action, and call releasePopup when the page
 * leaves.
 */
package cn.com.lanrerex.patient.report;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.com.lanrerex.patient.base.BaseActivity;
import cn.com.lanrerex.patient.base.ItemFactory;
import cn.com.lanrerex.patient.widget.VerifyCodePopup;

/**
 * 打印报告页（下载、电脑打印）的共同部分：从打开页面的 Intent 读报告的各项
 * （YYBH 医院编号、BGBH 报告编号、CXMM 查询密码、XM 姓名、HYBH 会员编号、SJHM 手机号），
 * 动作前先用短信验证码确认是本人（验证码发到 SJHM，类型 "2" 与找回密码相同）。
 * 布局没有对应的 xml，页面在代码里搭起来。
 */
abstract class PrintPage extends ItemFactory implements VerifyCodePopup.VerifiedListener {

	static final String KEY_HOSPITAL_NO = "YYBH";
	static final String KEY_REPORT_NO = "BGBH";
	static final String KEY_QUERY_PASSWORD = "CXMM";
	static final String KEY_NAME = "XM";
	static final String KEY_MEMBER_NO = "HYBH";
	static final String KEY_PHONE = "SJHM";
	/** 短信验证码的类型：已注册的手机号。 */
	static final String SMS_TYPE = "2";

	protected final BaseActivity activity;
	protected final String hospitalNo;
	protected final String reportNo;
	protected final String queryPassword;
	protected final String name;
	protected final String memberNo;
	protected final String phone;

	protected VerifyCodePopup verifyPopup;
	protected TextView messageView;
	protected Button actionButton;

	PrintPage(BaseActivity activity) {
		super(activity);
		this.activity = activity;
		Intent intent = activity.getIntent();
		hospitalNo = extra(intent, KEY_HOSPITAL_NO);
		reportNo = extra(intent, KEY_REPORT_NO);
		queryPassword = extra(intent, KEY_QUERY_PASSWORD);
		name = extra(intent, KEY_NAME);
		memberNo = extra(intent, KEY_MEMBER_NO);
		phone = extra(intent, KEY_PHONE);
	}

	/**
	 * Missing extras become "" so subclasses can concatenate and test with isEmpty without null
	 * checks; " 123 " is stored as "123".
	 */
	static String extra(Intent intent, String key) {
		String value = intent == null ? null : intent.getStringExtra(key);
		return value == null ? "" : value.trim();
	}

	/** 页面说明文字。 */
	protected abstract String getDescription();

	/** 按钮文字。 */
	protected abstract String getActionText();

	/** 验证通过后做的事。 */
	protected abstract void onAction();

	/**
	 * Converts dp to pixels and truncates the result; 15dp at density 2.0 gives 30.
	 */
	protected int dp(int value) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
				activity.getResources().getDisplayMetrics());
	}

	protected TextView addText(LinearLayout parent, CharSequence text, float sp) {
		TextView view = new TextView(activity);
		view.setText(text);
		view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
		view.setTextColor(Color.rgb(0x33, 0x33, 0x33));
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		params.topMargin = dp(10);
		parent.addView(view, params);
		return view;
	}

	@Override
	public View createView(ViewGroup parent) {
		ScrollView scrollView = new ScrollView(activity);
		LinearLayout content = new LinearLayout(activity);
		content.setOrientation(LinearLayout.VERTICAL);
		content.setPadding(dp(15), dp(15), dp(15), dp(15));
		scrollView.addView(content, new ScrollView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		addText(content, "姓名：" + name, 16);
		addText(content, "报告编号：" + reportNo, 16);
		addText(content, getDescription(), 15);
		// Kept in a field so showMessage can update it; it starts hidden because its text is
		// empty.
		messageView = addText(content, "", 16);
		messageView.setVisibility(View.GONE);
		actionButton = new Button(activity);
		actionButton.setText(getActionText());
		actionButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				requestAction();
			}
		});
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		params.topMargin = dp(25);
		content.addView(actionButton, params);
		// Called last, after messageView exists, so a subclass that restores state through
		// showMessage writes to the new view.
		onViewCreated();
		return scrollView;
	}

	/** 视图建好后（每次建都会调用），子类可以恢复显示的状态。 */
	protected void onViewCreated() {
	}

	/** 已验证过就直接做；否则弹出短信验证，验证通过时再做。 */
	void requestAction() {
		if (TextUtils.isEmpty(reportNo)) {
			showMessage("没有报告编号，无法打印");
			return;
		}
		// The verified state lives in the popup instance, so after one verification later presses
		// act without another SMS until releasePopup drops the popup.
		if (verifyPopup != null && verifyPopup.isVerified()) {
			onAction();
			return;
		}
		// Created lazily and then reused, so repeated presses share one popup and one listener
		// registration.
		if (verifyPopup == null) {
			verifyPopup = new VerifyCodePopup(activity, name, phone, SMS_TYPE);
			verifyPopup.setOnVerifiedListener(this);
		}
		verifyPopup.show();
	}

	@Override
	public void onVerified() {
		onAction();
	}

	protected void showMessage(CharSequence text) {
		// Before createView runs there is no view, so messages are dropped; null or empty text
		// hides the line.
		if (messageView != null) {
			messageView.setText(text);
			messageView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
		}
	}

	/** 关闭验证弹窗、解除短信监听（页面离开时调用）。 */
	protected void releasePopup() {
		if (verifyPopup != null) {
			verifyPopup.release();
			// Clearing the field makes the next requestAction build a fresh popup and ask for
			// verification again.
			verifyPopup = null;
		}
	}
}
