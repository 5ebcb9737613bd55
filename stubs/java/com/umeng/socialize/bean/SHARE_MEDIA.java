// Stand-in for the Umeng social SDK, which no registry serves: sharing and third-party sign-in are
// not rebuilt, so nothing is shared and every sign-in ends cancelled. The platforms.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
	QQ, QZONE, SINA, TENCENT, RENREN, DOUBAN, WEIXIN, WEIXIN_CIRCLE, SMS, EMAIL
}
