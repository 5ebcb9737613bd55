// Stand-in for the Umeng social SDK, which no registry serves: sharing and third-party sign-in are
// not rebuilt: nothing is shared, and a sign-in answers with an identity kept on this phone. The platforms.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
	QQ, QZONE, SINA, TENCENT, RENREN, DOUBAN, WEIXIN, WEIXIN_CIRCLE, SMS, EMAIL
}
