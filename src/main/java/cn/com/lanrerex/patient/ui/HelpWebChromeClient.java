/*
 * Chrome client for HelpWebActivity's WebView that hides the progress bar once a page reports 100
 * percent. Lower values leave the bar as it is, and nothing here shows it again.
 */
package cn.com.lanrerex.patient.ui;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

/*
 * WebChromeClient处理程序
 */
class HelpWebChromeClient extends WebChromeClient {

	final HelpWebActivity activity;
	private final ProgressBar progressBar;

	HelpWebChromeClient(HelpWebActivity activity, ProgressBar progressBar) {
		this.activity = activity;
		this.progressBar = progressBar;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		super.onProgressChanged(view, newProgress);
		if (newProgress == 100) {
			progressBar.setVisibility(View.GONE);
		}
	}
}
