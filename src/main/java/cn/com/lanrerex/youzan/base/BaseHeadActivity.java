/*
 * Base activity whose close handler finishes the screen unless a subclass overrides
 * onClickHeadClose.
 */
package cn.com.lanrerex.youzan.base;

import android.view.View;

import cn.com.lanrerex.patient.base.BaseActivity;

/**
 * 商城页面基类：标题栏、提示层等沿用 BaseActivity，另加标题栏的关闭按钮。
 */
public class BaseHeadActivity extends BaseActivity {

	/** 关闭按钮点击时被调用，默认关闭页面 */
	public void onClickHeadClose(View v) {
		finish();
	}
}
