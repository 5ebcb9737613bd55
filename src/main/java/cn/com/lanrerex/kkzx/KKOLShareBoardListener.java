/*
 * Ties KKOLShareActivity's lifetime to its share board, so the screen does not stay open once the
 * board closes.
 */
package cn.com.lanrerex.kkzx;

import com.umeng.socialize.controller.listener.SocializeListeners;

/**
 * onShow does nothing; onDismiss closes the share screen.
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
