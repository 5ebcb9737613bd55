package cn.com.lanrerex.community.faxian;

import android.view.View;

/**
 * Finishes its activity when the title bar's left button is clicked.
 */
class KangKangDouZaiKanFinishListener implements View.OnClickListener{
	
	final KangKangDouZaiKanActivity activity;
	
	KangKangDouZaiKanFinishListener(KangKangDouZaiKanActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.finish();
		
	}

}
