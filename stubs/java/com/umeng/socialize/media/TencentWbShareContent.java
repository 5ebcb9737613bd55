// Stand-in for the Umeng social SDK, which no registry serves: sharing and third-party sign-in are
// not rebuilt: nothing is shared, and a sign-in answers with an identity kept on this phone. The content shared to one platform.
package com.umeng.socialize.media;

public class TencentWbShareContent extends BaseShareContent {
	public TencentWbShareContent() {
	}

	public TencentWbShareContent(String shareContent) {
		super(shareContent);
	}
}
