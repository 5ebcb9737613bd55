/*
 * Shows a help web page. The header title and the URL come from the titleKey and urlKey Intent
 * extras. The progress bar is handed to the chrome client, and built-in zoom is enabled.
 */
package cn.com.lanrerex.patient.ui;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ProgressBar;

import cn.com.lanrerex.patient.base.BaseActivity;
import cn.com.lanrerex.patient.common.DebugLog;

import com.lanrerex.kkol.R;

public class HelpWebActivity extends BaseActivity {
	
	public static final String titleKey="Title";
	public static final String urlKey="WebURL";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_help_webview);
		WebView webview=(WebView)findViewById(R.id.webView1);
		ProgressBar bar=(ProgressBar)findViewById(R.id.progressBar1);
		String title=getIntent().getStringExtra(titleKey);
		setHeadTitle(title);
		// Both clients are attached before loadUrl, so they receive events from the very first
		// load.
		webview.setWebChromeClient(new HelpWebChromeClient(this, bar));
		webview.setWebViewClient(new HelpWebViewClient(this));
		webview.getSettings().setBuiltInZoomControls(true);
		webview.getSettings().setSupportZoom(true);
		webview.loadUrl(getIntent().getStringExtra(urlKey));
		
		DebugLog.printLong("从网络获取帮助信息完毕!："+getIntent().getStringExtra(urlKey));
		
	}
}
