/*
 * Click handler that finishes the TongChengZaiXianActivity it holds, closing that screen when its
 * title-bar left button is tapped.
 */
package cn.com.lanrerex.community.faxian;

import android.view.View;

class TongChengZaiXianFinishListener implements View.OnClickListener{
	
	final TongChengZaiXianActivity activity;
	
	TongChengZaiXianFinishListener(TongChengZaiXianActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
	
}
