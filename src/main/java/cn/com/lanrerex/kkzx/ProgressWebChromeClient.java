/*
 * Shows the like button once the detail page's WebView reports full progress.
 */
package cn.com.lanrerex.kkzx;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ProgressWebChromeClient extends WebChromeClient {

    final InformationDetailActivity activity;

    ProgressWebChromeClient(InformationDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // super is called first to keep the default progress handling. 100 is the top of WebView's
        // progress range, so the button appears when loading completes.
        super.onProgressChanged(view, newProgress);
        // 加载完毕
        if (newProgress == 100) {
            activity.praiseView.setVisibility(View.VISIBLE);
        }
    }

}
