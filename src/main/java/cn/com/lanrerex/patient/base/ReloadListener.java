/*
 * Click listener that reloads the WebPage's web view and serves as the retry action on its error
 * panel.
 */
package cn.com.lanrerex.patient.base;

import android.view.View;

class ReloadListener implements View.OnClickListener {
    final WebPage page;

    ReloadListener(WebPage webPage) {
        this.page = webPage;
    }

    @Override
    public void onClick(View v) {
        page.webView.reload();
    }
}
