package cn.com.lanrerex.kkzx;

import com.umeng.socialize.controller.listener.SocializeListeners;

/**
 * a() does nothing.
 */
class KKOLShareBoardListener implements SocializeListeners.UMShareBoardListener
{
	final KKOLShareActivity activity;
	
	KKOLShareBoardListener(KKOLShareActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onShow() {
		
	}
	
	@Override
	public void onDismiss() {
		activity.finish();
	}
}
