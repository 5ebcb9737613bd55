// Stand-in for the Umeng social SDK, which no registry serves: sharing and third-party sign-in are
// not rebuilt: nothing is shared, and a sign-in answers with an identity kept on this phone. The sign-in handlers by request code, and the platforms shown.
package com.umeng.socialize.controller;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.sso.UMSsoHandler;

import java.util.ArrayList;
import java.util.List;

public class SocializeConfig {
	private final List<UMSsoHandler> handlers = new ArrayList<UMSsoHandler>();

	public void setSsoHandler(UMSsoHandler handler) {
		handlers.add(handler);
	}

	/** No handler is waiting for a request code, since no sign-in is started. */
	public UMSsoHandler getSsoHandler(int requestCode) {
		return null;
	}

	public void removePlatform(SHARE_MEDIA... platforms) {
	}
}
