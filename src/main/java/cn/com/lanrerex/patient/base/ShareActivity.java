/*
 * Activity base that adds social sharing through a UMSocialService, a press-back-twice exit, an
 * exit confirmation dialog and a hook for login changes. onCreate builds the share service, share
 * fills content for all platforms and opens the share board, and onBackPressed closes an open
 * board before anything else. onResume compares the current member id with the last one seen and
 * calls onLoggedIn when they differ. Page analytics are reported by class name.
 */
package cn.com.lanrerex.patient.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import cn.com.lanrerex.patient.common.PatientApplication;
import cn.com.lanrerex.patient.common.ToastUtil;
import cn.com.lanrerex.patient.util.ShareUtil;

import com.lanrerex.kkol.R;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.UMSsoHandler;

/**
 * @description 分享Activity
 * 
 */
public class ShareActivity extends BaseActivity {

	public UMSocialService shareService;
	/**
	 * Member id seen on the latest resume, or an empty string when logged out.
	 */
	private String currentUser;
	/**
	 * Starts null, so the first onResume always differs and calls onLoggedIn once, even when
	 * logged out.
	 */
	private String lastUser;
	/**
	 * Time in milliseconds of the last back press that showed the exit hint; 0 makes the first
	 * press always show it.
	 */
	private long lastBackTime = 0;
	Dialog exitDialog = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		initShare();
	}

	protected void initShare() {
		// 获取UMSocialService对象
		shareService = UMServiceFactory.getUMSocialService("com.umeng.share");
		// 配置需要分享的相关平台
		ShareUtil.configureSsoPlatforms(shareService, this);
	}

	/*
	 * (non-Javadoc)
	 * @see android.app.Activity#onKeyDown(int, android.view.KeyEvent)
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isKeyDown = false;
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
			// A second back press within 2000 ms of the hint exits the app; a slower one shows the
			// hint again and restarts the window. The key is consumed in both cases.
			if (System.currentTimeMillis() - lastBackTime > 2000) {
				ToastUtil.showToast(activity, "再按一次退出康康在线");
				lastBackTime = System.currentTimeMillis();
			} else {
				PatientApplication.exitApp(this);
			}
			isKeyDown = true;
		} else {
			isKeyDown = super.onKeyDown(keyCode, event);
		}
		return isKeyDown;
	}

	private Dialog getExitDialog() {
		// Built once and cached, so later calls return the same dialog.
		if (exitDialog == null) {
			exitDialog = new Dialog(ShareActivity.this, R.style.style_black2_dialog);
			LayoutInflater inflater = LayoutInflater.from(this);
			View rootView = inflater.inflate(R.layout.layout_exit_app_dialog, null);

			String msg = getString(R.string.exit_app_dialog_msg);
			((TextView) rootView.findViewById(R.id.tv_msg)).setText(msg.replace("*", getString(R.string.app_name)));

			// 确定
			rootView.findViewById(R.id.tv_yes).setOnClickListener(new ExitClickListener(this));

			// 取消
			rootView.findViewById(R.id.tv_cancel).setOnClickListener(new ClickRelay(this));
			exitDialog.setContentView(rootView);
			// The dialog width is four fifths of the screen width, so 1080 px gives 864 px; the
			// multiplication runs before the integer division.
			int width = getResources().getDisplayMetrics().widthPixels;
			WindowManager.LayoutParams params = exitDialog.getWindow().getAttributes();
			params.width = width * 4 / 5;
			params.height = WindowManager.LayoutParams.WRAP_CONTENT;
			params.gravity = Gravity.CENTER;
			exitDialog.getWindow().setAttributes(params);
		}
		return exitDialog;
	}

	/**
	 * Dismisses the dialog only when it is showing and the activity is not finishing.
	 */
	void dismissDialog(Dialog d) {
		if (d != null && d.isShowing()) {
			if (!isFinishing())
				d.dismiss();
		}
	}

	public void showExitDialog() {
		getExitDialog().show();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (isLoggedIn()) {
			// Expects getCurrentMember to be non-null whenever isLoggedIn is true.
			currentUser = app.getCurrentMember().memberId;
		} else {
			currentUser = "";
		}
		if (!currentUser.equals(lastUser)) {
			lastUser = currentUser;
			onLoggedIn();
		}
	}

	@Override
	protected void recordPageStart() {
		com.umeng.analytics.MobclickAgent.onPageStart(getClass().getName());
	}

	@Override
	protected void recordPageEnd() {
		com.umeng.analytics.MobclickAgent.onPageEnd(getClass().getName());
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 根据requestCode获取对应的SsoHandler
		if (data != null) {
			// Results without data are skipped; otherwise the share service's SSO handler for this
			// request code, if there is one, receives the authorisation result.
			UMSsoHandler ssoHandler = shareService.getConfig().getSsoHandler(requestCode);
			if (ssoHandler != null) {
				ssoHandler.authorizeCallBack(requestCode, resultCode, data);
			}
		}
	}

	public void share(String info, String title, String remark, String imgUrl) {
		share(this, info, title, remark, imgUrl);
	}

	public void share(Activity activity, String info, String title, String remark, String imgUrl) {
		// Creates the service here if it has not been built yet.
		if (shareService == null) {
			initShare();
		}
		// 设置分享内容
		ShareUtil.shareToAllPlatforms(shareService, activity, info, title, remark, imgUrl);

		// 执行直接分享
		shareService.openShare(activity, false);
	}

	@Override
	public void onBackPressed() {
		// While the share board is open, back closes the board instead of leaving; shareService
		// must already have been set by onCreate.
		if (shareService.isOpenShareBoard()) {
			shareService.dismissShareBoard();
		} else {
			super.onBackPressed();
		}
	}
}
