/*
 * Shows a web page inside the activity. The title and address come from the Intent extras under
 * KEY_TITLE and KEY_WEB_URL. The page loads with JavaScript and zoom enabled, and both attached
 * clients receive the same progress bar.
 */
package cn.com.lanrerex.kkzx;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ProgressBar;

import cn.com.lanrerex.patient.base.BaseActivity;
import cn.com.lanrerex.patient.common.DebugLog;

import com.lanrerex.kkol.R;

public class ShowWebInformeActivity extends BaseActivity{

	public static final String KEY_TITLE = "Title";
	public static final String KEY_WEB_URL = "WebURL";
	
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_informe_webview);
		WebView webView=(WebView)findViewById(R.id.webView1); 
		ProgressBar pb=(ProgressBar)findViewById(R.id.progressBar1);
		// The fixed heading is the fallback; a non-empty title extra replaces it just below.
		setHeadTitle("体检报告");
		String title = getIntent().getStringExtra(KEY_TITLE);//设置标题
		if(null != title && !"".equals(title)){
			setHeadTitle(title);
			if("医院官网".equals(title)){
				// Only for this exact title is the user agent switched to a desktop Firefox
				// string, so that page is requested as if from a desktop browser.
				webView.getSettings().setUserAgentString("Mozilla/5.0 (Windows NT 5.2; rv:29.0) Gecko/20100101 Firefox/29.0");
			}
		}
		webView.setWebChromeClient(new ProgressWebChromeClient2(this, pb));  
		webView.setWebViewClient(new WebInformeViewClient(this, pb));
		webView.getSettings().setBuiltInZoomControls(true); // 設置支持縮放  
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setJavaScriptEnabled(true);
		String webUrl=getIntent().getStringExtra(KEY_WEB_URL);
		// Escaped ampersands are turned back into plain ones before loading. For example,
		// "a=1&amp;b=2" becomes "a=1&b=2".
		webUrl=webUrl.replace("&amp;", "&");
		webView.loadUrl(webUrl); 
		DebugLog.printLong("从网络获取体检信息完毕!："+webUrl);
	}
	
	
}
