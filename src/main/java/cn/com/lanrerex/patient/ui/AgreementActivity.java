/*
 * Displays the user agreement page from UrlConfig.userAgreementUrl in a zoomable WebView. An
 * AgreementChromeClient, given the activity and the progress bar, handles the page's progress
 * callbacks.
 */
package cn.com.lanrerex.patient.ui;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ProgressBar;

import cn.com.lanrerex.patient.base.BaseActivity;
import cn.com.lanrerex.patient.common.DebugLog;
import cn.com.lanrerex.patient.common.UrlConfig;

import com.lanrerex.kkol.R;

public class AgreementActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_agreement);
        WebView webView = (WebView) findViewById(R.id.webView1);
        ProgressBar process = (ProgressBar) findViewById(R.id.progressBar1);

        setHeadTitle(R.string.agreement);

        webView.setWebChromeClient(new AgreementChromeClient(this, process));
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setSupportZoom(true);
        DebugLog.printLong("开始从网络获取医生注册协议!");
        // loadUrl returns at once and loads in the background, so the log line after it marks the
        // request being started, not a finished page.
        webView.loadUrl(UrlConfig.userAgreementUrl);
        DebugLog.printLong("从网络获取医生注册协议完毕!");
    }
}
