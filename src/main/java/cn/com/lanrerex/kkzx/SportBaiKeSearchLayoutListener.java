/*
 * Global-layout listener for SportBaiKeSearchActivity. On every layout pass it compares the height
 * of the given view's root with the height of the view itself.
 */
package cn.com.lanrerex.kkzx;

import android.view.View;
import android.view.ViewTreeObserver;

class SportBaiKeSearchLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener
{
	final SportBaiKeSearchActivity activity;
	private final View view;

	SportBaiKeSearchLayoutListener(SportBaiKeSearchActivity activity, View rootView)
	{
		this.activity = activity;
		this.view = rootView;
	}

	@Override
	public void onGlobalLayout()
	{
		// 根视图与当前视图的高度差，暂未使用
		int heightDiff = view.getRootView().getHeight() - view.getHeight();
	}
}
