// Stand-in for the ShareSDK WeChat utils, which no registry serves: the activity WeChat opens with a request. As the
// SDK does, it reads the request from WeChat's intent (its command type: 3 asks the app for a message, 4 shows the
// app's message, whose app data is the extInfo of a WXAppExtendObject), hands the message to the method for that
// request, and closes.
package cn.sharesdk.wechat.utils;

import android.app.Activity;
import android.os.Bundle;

public class WechatHandlerActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WXMediaMessage msg = new WXMediaMessage();
		if (getIntent().hasExtra("_wxappextendobject_extInfo")) {
			WXAppExtendObject app = new WXAppExtendObject();
			app.extInfo = getIntent().getStringExtra("_wxappextendobject_extInfo");
			msg.mediaObject = app;
		}
		int command = getIntent().getIntExtra("_wxapi_command_type", 0);
		if (command == 3) {
			onGetMessageFromWXReq(msg);
		} else if (command == 4) {
			onShowMessageFromWXReq(msg);
		}
		finish();
	}

	public void onGetMessageFromWXReq(WXMediaMessage msg) {
	}

	public void onShowMessageFromWXReq(WXMediaMessage msg) {
	}
}
