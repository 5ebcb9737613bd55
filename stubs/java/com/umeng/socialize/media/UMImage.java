// Stand-in for the Umeng social SDK, which no registry serves: sharing and third-party sign-in are
// not rebuilt, so nothing is shared and every sign-in ends cancelled. An image to share, by URL or bitmap.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage implements UMediaObject {
	public UMImage(Context context, String url) {
	}

	public UMImage(Context context, Bitmap bitmap) {
	}
}
