/*
 * Handles requests that arrive from WeChat through the ShareSDK handler. A get-message request
 * relaunches this app through its own launcher intent. A show-message request toasts the extInfo
 * text, but only when the payload is an app-extend object.
 */
package cn.com.lanrerex.community.quanzi.share.wxapi;

import android.content.Intent;
import android.widget.Toast;

import cn.sharesdk.wechat.utils.WXAppExtendObject;
import cn.sharesdk.wechat.utils.WXMediaMessage;
import cn.sharesdk.wechat.utils.WechatHandlerActivity;

public class WXEntryActivity extends WechatHandlerActivity
{
	
	@Override
	public void onGetMessageFromWXReq(WXMediaMessage msg)
	{
		Intent iLaunchMyself = getPackageManager().getLaunchIntentForPackage(getPackageName());  
		startActivity(iLaunchMyself);
	}
	
	@Override
	public void onShowMessageFromWXReq(WXMediaMessage msg)
	{
		if (msg != null && msg.mediaObject != null && (msg.mediaObject instanceof WXAppExtendObject))
		{
			WXAppExtendObject obj = (WXAppExtendObject) msg.mediaObject;
			Toast.makeText(this, obj.extInfo, Toast.LENGTH_SHORT).show();
		}
	}
}
