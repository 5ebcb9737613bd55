/*
 * Toggles the tag layout of the hosting MainTabActivity when clicked in QuanZiTieZiFragment.
 */
package cn.com.lanrerex.community.quanzi;

import android.view.View;
import android.view.View.OnClickListener;

import cn.com.lanrerex.community.main.MainTabActivity;

class MainTabClickListener implements OnClickListener{
	final QuanZiTieZiFragment circleFragment;
	MainTabClickListener(QuanZiTieZiFragment fragment){
		circleFragment=fragment;
	}
	
	/**
	 * The cast requires the fragment's activity to be a MainTabActivity; any other host throws
	 * ClassCastException.
	 */
	@Override
	public void onClick(View v) {
		((MainTabActivity) circleFragment.activity).toggleTagLayout();
	}

}
