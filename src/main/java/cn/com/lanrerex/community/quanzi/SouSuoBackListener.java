/*
 * Click handler for the search screen's back control: a click finishes the QuanZiSouSuoActivity it
 * holds.
 */
package cn.com.lanrerex.community.quanzi;

import android.view.View;

/**
 * 搜索回退事件监听
 *
 */
class SouSuoBackListener implements View.OnClickListener{

	final QuanZiSouSuoActivity activity;
	
	SouSuoBackListener(QuanZiSouSuoActivity qzssActivity) {
		activity = qzssActivity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
