/*
 * Hides the given progress bar once the push WebView in ShowPushWebViewActivity reports that its
 * page has fully loaded.
 */
package cn.com.lanrerex.patient.ui;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

/**
 * 推送网页的WebChromeClient
 * 
 * 
 */
class PushWebChromeClient extends WebChromeClient {

	final ShowPushWebViewActivity activity;
	private final ProgressBar progressBar;

	PushWebChromeClient(ShowPushWebViewActivity activity, ProgressBar progressBar) {
		super();
		this.activity = activity;
		this.progressBar = progressBar;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		super.onProgressChanged(view, newProgress);
		// Only exactly 100 hides the bar, and this class never makes it visible again, so later
		// page loads run without it.
		if (newProgress == 100) {
			progressBar.setVisibility(View.GONE);
		}
	}

}
