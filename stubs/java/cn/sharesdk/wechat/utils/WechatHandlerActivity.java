// Stand-in for the ShareSDK WeChat utils, which no registry serves: the activity WeChat opens; without WeChat
// there is nothing to hand over, so neither method is called.
package cn.sharesdk.wechat.utils;

import android.app.Activity;

public class WechatHandlerActivity extends Activity {
	public void onGetMessageFromWXReq(WXMediaMessage msg) {
	}

	public void onShowMessageFromWXReq(WXMediaMessage msg) {
	}
}
