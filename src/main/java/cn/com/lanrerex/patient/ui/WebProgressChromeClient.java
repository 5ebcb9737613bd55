/*
 * Hides the progress bar passed in once the web page reports 100 percent progress. Earlier
 * progress values leave it unchanged, and nothing here makes it visible again.
 */
package cn.com.lanrerex.patient.ui;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

class WebProgressChromeClient extends WebChromeClient {

	private final ProgressBar progressBar;
	final ChongZhiWebActivity activity;

	WebProgressChromeClient(ChongZhiWebActivity chongZhiWebActivity, ProgressBar mProgress) {
		this.activity = chongZhiWebActivity;
		this.progressBar = mProgress;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		super.onProgressChanged(view, newProgress);
		if (newProgress == 100) {
			progressBar.setVisibility(View.GONE);
		}
	}
}
