/*
 * Handler for QuanZiActivity: a message with what 0 carries an Integer in obj that is passed to
 * loadChildTypes; other messages are ignored.
 */
package cn.com.lanrerex.community.main;

import android.os.Handler;
import android.os.Message;

class QuanZiHandler  extends Handler {
	final QuanZiActivity activity;
	QuanZiHandler(QuanZiActivity activity){
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg) {
		if(msg.what==0){
			Integer position = (Integer)msg.obj;
            activity.loadChildTypes(position);
		}
	}
}
