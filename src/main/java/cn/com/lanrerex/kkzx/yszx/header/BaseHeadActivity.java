/*
 * Base activity for screens with the shared header bar. onCreate removes the window title,
 * restores app-wide state through AppFacade and creates a HeadBarHelper. Each setContentView then
 * wires the header buttons, so the header views must be in the content view. The setters delegate
 * to the helper; by default a left click finishes the activity and a right click does nothing. A
 * loading dialog created on demand is dismissed in onDestroy.
 */
package cn.com.lanrerex.kkzx.yszx.header;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import cn.com.lanrerex.kkzx.base.util.AppFacade;
import cn.com.lanrerex.kkzx.base.util.LoadingDialogHelper;

public class BaseHeadActivity extends FragmentActivity {
	/**
	 * 页面当前对象
	 */
	public BaseHeadActivity activity;

	private LoadingDialogHelper dialog;

	/**
	 * Created on first call from the activity field, which is set in onCreate.
	 */
	public LoadingDialogHelper getDialog() {
		if (dialog == null) {
			dialog = new LoadingDialogHelper(activity);
		}
		return dialog;
	}

	private HeadBarHelper headHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this;
		// requestWindowFeature must run before any content is set, so subclasses must call
		// setContentView only after super.onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		AppFacade.restoreInstanceState(savedInstanceState);
		// The header setters below need this helper, so they work only after onCreate.
		headHelper = new HeadBarHelper(this, new ActivityHeadHost(this));
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		// Binding happens after the layout is set because the helper looks up header views in it;
		// views missing from the layout are skipped.
		headHelper.bindClickListeners();
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		headHelper.bindClickListeners();
	}

	/** 左侧按钮点击时被调用 */
	public void onHeadLeftClick(View headleft) {
		// Default left-button behavior; subclasses override this to change it.
		finish();
	}

	/** 右侧按钮点击时被调用 */
	public void onHeadRightClick(View headright) {

	}

	/**
	 * 设置左侧按钮图标
	 */
	public void setLeftIcon(int resourceId) {
		headHelper.setLeftIcon(resourceId);
	}
	
	/**
	 * 设置右侧按钮是否可见
	 */
	public void setRightImageVisibility(int visibility) {
		headHelper.setRightImageVisibility(visibility);
	}
	
	/**
	 * 设置右侧按钮图标
	 */
	public void setRightIcon(int resourceId) {
		headHelper.setRightIcon(resourceId);
	}

	/**
	 * 设置左侧文本
	 */
	public void setLeftText(String txt) {
		headHelper.setLeftText(txt);
	}

	/**
	 * 设置右侧文本
	 */
	public void setRightText(String txt) {
		headHelper.setRightText(txt);
	}

	/**
	 * 设置返回按钮是否可见
	 */
	public void setBackVisibility(int visibility) {
		headHelper.setBackVisibility(visibility);
	}

	/**
	 * 右侧按钮可见性处理
	 */
	public void setRightButtonVisibility(int visibility) {
		headHelper.setRightButtonVisibility(visibility);
	}

	/**
	 * 修改标题栏
	 */
	public void setTitle(String title) {
		headHelper.setTitle(title);
	}

	/**
	 * 不同状态显示
	 * @param visibility 是否可见
	 * @param text  文字描述
	 */
	public void setTipState(int visibility, String text) {
		headHelper.setTipState(visibility, text);
	}

	/**
	 * Shows or hides the loading view lv_httping, found through the header helper.
	 */
	public void setListVisibility(int visibility) {
		headHelper.setListVisibility(visibility);
	}

	public String getHeadTitle() {
		return headHelper.getTitle();
	}

	public void showToast(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Pairs with the restore call in onCreate: what is written into outState here comes back
		// there as savedInstanceState.
		AppFacade.saveInstanceState(outState);
	}

	@Override
	protected void onDestroy() {

		// The dialog exists only if getDialog was called; it is handled before super.onDestroy.
		if (dialog != null) {
			dialog.dismiss();
			dialog.setKeepOpen();
		}
		super.onDestroy();
	}

}
