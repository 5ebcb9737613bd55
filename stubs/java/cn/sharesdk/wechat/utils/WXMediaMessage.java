// Stand-in for the ShareSDK WeChat utils, which no registry serves: a message WeChat hands the app.
package cn.sharesdk.wechat.utils;

public class WXMediaMessage {
	public interface IMediaObject {
	}

	public IMediaObject mediaObject;
}
