/*
 * Web chrome client that hides the given progress bar once the page reports full progress.
 */
package cn.com.lanrerex.kkzx;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

class ProgressWebChromeClient2 extends WebChromeClient {
    private final ProgressBar progressBar;

    final ShowWebInformeActivity activity;

    ProgressWebChromeClient2(ShowWebInformeActivity activity, ProgressBar bar) {
        super();
        this.activity = activity;
        progressBar = bar;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // Only exactly 100 hides the bar, and this class never makes it visible again.
        if (newProgress == 100) progressBar.setVisibility(View.GONE);
    }
}
