/*
 * Base for the device and member screens. onCreate sets up shared context fields, hides the window
 * title, restores AppFacade state and locks the screen to portrait; onSaveInstanceState saves the
 * AppFacade state again. The selected member is one static field, read through several getter
 * names and filled lazily from AppFacade by getLoginUser. The header helpers look up tv_head and
 * btn_right in the subclass's layout and do nothing when the layout lacks them.
 */
package cn.com.lanrerex.kkzx.base;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.lanrerex.kkzx.base.entity.MemberInfo;
import cn.com.lanrerex.kkzx.base.util.AppFacade;

import com.lanrerex.kkol.R;

/**
 * 设备、成员模块的 Activity 基类: 标题栏(tv_head, btn_right)和当前成员
 */
public class BaseActivity extends FragmentActivity {

	/**
	 * 当前选中的成员, 所有界面共用
	 */
	private static MemberInfo currentMember;

	/**
	 * context, mContext and hostActivity all refer to this activity; appContext holds the
	 * application context.
	 */
	public Context context;
	protected Context mContext;
	public Context appContext;
	/**
	 * 本界面自身, 供拆出的监听器和 AppFacade 使用
	 */
	public Activity hostActivity;
	public Activity facadeHost;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before the subclass calls setContentView, so subclasses call super.onCreate
		// first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		context = this;
		mContext = this;
		hostActivity = this;
		facadeHost = this;
		appContext = getApplicationContext();
		// Runs on every create, with a null bundle on a fresh start; the matching save is done in
		// onSaveInstanceState.
		AppFacade.restoreInstanceState(savedInstanceState);
		if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		AppFacade.saveInstanceState(outState);
	}

	public static MemberInfo getCurrentMember() {
		return currentMember;
	}

	public static void setCurrentMember(MemberInfo member) {
		currentMember = member;
	}

	public static MemberInfo getMemberInfo() {
		return currentMember;
	}

	public static MemberInfo getCurrentFamilyMember() {
		return currentMember;
	}

	public static MemberInfo getTargetMember() {
		return currentMember;
	}

	/**
	 * 登录用户本人的成员信息, 未登录时为 null
	 */
	public static MemberInfo getInstance() {
		// Prefers the logged-in user's own entry from AppFacade and falls back to the selected
		// member, which can also be null.
		MemberInfo self = AppFacade.getMemberSelfInfo();
		return self != null ? self : currentMember;
	}

	/**
	 * 当前操作的成员; 尚未选择时取登录用户当前的成员, 未登录时为 null
	 */
	public MemberInfo getLoginUser() {
		// The first call while the shared field is null copies AppFacade's current member into it;
		// later calls return that member until setCurrentMember replaces it.
		if (currentMember == null) {
			currentMember = AppFacade.getCurrentMemberInfo();
		}
		return currentMember;
	}

	public FragmentManager obtainFragmentManager() {
		return getSupportFragmentManager();
	}

	@Override
	public void onAttachFragment(Fragment fragment) {
		super.onAttachFragment(fragment);
		// Lets subclasses react to attached fragments without overriding onAttachFragment.
		onFragmentAttached(fragment);
	}

	/**
	 * Fragment 附加到本界面时调用
	 */
	public void onFragmentAttached(Fragment fragment) {
	}

	// 标题栏左按钮(布局中 onClick 指定)
	public void onClickHeadLeft(View view) {
		// Referenced from the layout's onClick attribute, so the name and the View parameter must
		// stay.
		finish();
	}

	// 标题栏右按钮
	public void onClickHeadRight(View view) {
	}

	public void setHeadTitle(String title) {
		TextView text = (TextView) findViewById(R.id.tv_head);
		if (text != null) {
			text.setText(title);
		}
	}

	public void setHeadTitle(int resId) {
		setHeadTitle(getString(resId));
	}

	public void setTitleText(String title) {
		setHeadTitle(title);
	}

	public void setHeadTitleText(String title) {
		setHeadTitle(title);
	}

	public void setHeadRightBackground(int resId) {
		setHeadRightImage(resId);
	}

	// 标题栏右按钮显示为图片
	public void setHeadRightImage(int resId) {
		View button = findViewById(R.id.btn_right);
		if (button != null) {
			button.setVisibility(View.VISIBLE);
			// Also makes the button visible, so a hidden right button appears once an icon is set.
			button.setBackgroundResource(resId);
		}
	}

	public void setRightIcon(int resId) {
		setHeadRightImage(resId);
	}

	public void showRightIcon(int resId) {
		setHeadRightImage(resId);
	}

	/**
	 * 子类实现 View.OnClickListener 时先调用它
	 */
	public void onClick(View v) {
	}

	public void setTitlePadding(int left, int top, int right, int bottom) {
		View title = findViewById(R.id.tv_head);
		if (title != null) {
			title.setPadding(left, top, right, bottom);
		}
	}

	public void setHeadRightMargin(int left, int top, int right, int bottom) {
		View button = findViewById(R.id.btn_right);
		// Margins are applied only when the parent's layout params support them; setLayoutParams
		// then requests a new layout.
		if (button != null && button.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
			ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) button.getLayoutParams();
			params.setMargins(left, top, right, bottom);
			button.setLayoutParams(params);
		}
	}

	public void showToast(String message) {
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
	}

	public void showToast(String name, String value) {
		// Formats the text as "name: value", e.g. showToast("Weight", "60") shows "Weight: 60".
		showToast(name + ": " + value);
	}
}
