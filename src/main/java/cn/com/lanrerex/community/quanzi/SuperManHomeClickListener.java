/*
 * Opens SuperManHomeActivity from QuanZiTieZiFragment with no extras.
 */
package cn.com.lanrerex.community.quanzi;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import cn.com.lanrerex.community.user.SuperManHomeActivity;

class SuperManHomeClickListener implements OnClickListener{
	final QuanZiTieZiFragment circleFragment;
	SuperManHomeClickListener(QuanZiTieZiFragment fragment){
		circleFragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		// The intent uses the fragment's activity field as its context and is started through the
		// fragment's own startActivity.
		Intent intent = new Intent(circleFragment.activity,SuperManHomeActivity.class);
		circleFragment.startActivity(intent);
	}

}
