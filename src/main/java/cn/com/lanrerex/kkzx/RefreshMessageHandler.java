/*
 * Main-thread message handler for PhotoGraphUpLoadTJBGActivity. Most recognised codes just redraw
 * the photo grid, code -11 goes to the activity's service message handling, and unknown codes go
 * to the base Handler.
 */
package cn.com.lanrerex.kkzx;

import android.os.Handler;
import android.os.Message;

class RefreshMessageHandler extends Handler {
	final PhotoGraphUpLoadTJBGActivity activity;
	
	RefreshMessageHandler(final PhotoGraphUpLoadTJBGActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		// A null message is ignored rather than dispatched.
		if (msg == null) 
			return;
		switch (msg.what) {
		case -15:
			activity.photoAdapter.notifyDataSetChanged();
			break;

		case -14:
			activity.photoAdapter.notifyDataSetChanged();
			break;

		case -11:
			activity.handleServiceMessage(msg);
			break;

		case 23:
			activity.photoAdapter.notifyDataSetChanged();
			break;

		case 24:
			activity.photoAdapter.notifyDataSetChanged();
			break;
			
		case 33:
            activity.photoAdapter.notifyDataSetChanged();
            break;
            
		default:
			super.handleMessage(msg);
		}
	}
}
