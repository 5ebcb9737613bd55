/*
 * Decides where links clicked in the push WebView open. Most stay in the same view, while links
 * containing the fixed domain fragment are handed to H5Activity.
 */
package cn.com.lanrerex.patient.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.com.lanrerex.youzan.H5Activity;

/**
 * 推送网页的WebViewClient
 * 
 * 
 */
class PushWebViewClient extends WebViewClient {

	final ShowPushWebViewActivity activity;

	PushWebViewClient(ShowPushWebViewActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// An empty url also takes this branch and is passed to loadUrl.
		if (TextUtils.isEmpty(url) || !url.contains(".koudaitong.com/")) {
			view.loadUrl(url);
			return true;
		} else {
			// The link goes in the URL extra and right_menu_name is set to an empty string. Both
			// branches return true, so the WebView's default handling is skipped.
			Intent intent = new Intent(activity.activity, H5Activity.class);
			intent.putExtra("URL", url);
			intent.putExtra("right_menu_name", "");
			activity.startActivity(intent);
			return true;
		}
	}

}
