/*
 * Hides the progress bar passed in by the caller once the agreement WebView reports that its page
 * has fully loaded.
 */
package cn.com.lanrerex.patient.ui;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

/**
 * 
 * WebChromeClient
 *
 */
class AgreementChromeClient extends WebChromeClient {

	final AgreementActivity activity;
	private final ProgressBar progressBar;
	
	
	AgreementChromeClient(AgreementActivity activity, ProgressBar progressBar) {
		super();
		this.activity = activity;
		this.progressBar = progressBar;
	}


	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		super.onProgressChanged(view, newProgress);
		// Only the final value 100 hides the bar; values in between leave it as it is, and nothing
		// in this class shows it again.
		if (newProgress == 100) {
			progressBar.setVisibility(View.GONE);
		}
	}
	
}
