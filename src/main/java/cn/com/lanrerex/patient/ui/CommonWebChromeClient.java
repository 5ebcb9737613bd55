/*
 * Hides the activity's lv_httping view once the page reports 100 percent progress. Lower values
 * leave it as it is, and nothing here shows it again.
 */
package cn.com.lanrerex.patient.ui;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.lanrerex.kkol.R;

class CommonWebChromeClient extends WebChromeClient {
	final CommonWebViewActivity activity;

	CommonWebChromeClient(CommonWebViewActivity commonWebViewActivity) {
		this.activity = commonWebViewActivity;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		super.onProgressChanged(view, newProgress);
		if (newProgress == 100) {
			activity.findViewById(R.id.lv_httping).setVisibility(View.GONE);
		}
	}
}
