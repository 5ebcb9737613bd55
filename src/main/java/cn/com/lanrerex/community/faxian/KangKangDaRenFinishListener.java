/*
 * Click handler that finishes the KangKangDaRenActivity passed in, closing that screen when its
 * title-bar left button is tapped.
 */
package cn.com.lanrerex.community.faxian;

import android.view.View;

class KangKangDaRenFinishListener implements View.OnClickListener{
	
	final KangKangDaRenActivity activity;
	
	KangKangDaRenFinishListener(KangKangDaRenActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.finish();
		
	}
	
}
