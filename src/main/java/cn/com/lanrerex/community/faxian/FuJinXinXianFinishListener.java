/*
 * Click handler that closes the FuJinXinXianShiActivity it was built with; that screen attaches it
 * to its title-bar left button.
 */
package cn.com.lanrerex.community.faxian;

import android.view.View;

class FuJinXinXianFinishListener implements View.OnClickListener{
	
	final FuJinXinXianShiActivity activity;
	
	FuJinXinXianFinishListener(FuJinXinXianShiActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
		
	}
}
