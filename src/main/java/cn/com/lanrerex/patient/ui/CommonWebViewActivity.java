/*
 * A generic WebView screen configured by intent extras: a title, and either inline HTML or a URL
 * to load, with JavaScript enabled. When the cache extra is true, DOM storage, the database and
 * the application cache are turned on before loading. All of them point at a WebCache directory
 * under the app's internal files directory.
 */
package cn.com.lanrerex.patient.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;

import cn.com.lanrerex.patient.base.BaseActivity;

import com.lanrerex.kkol.R;

import java.io.File;

/**
 * 功能描述：WEB View
 */
public class CommonWebViewActivity extends BaseActivity {
	public static final String URL_EXTRA = "WebURL";
	public static final String DATA_EXTRA = "WebData";
	public static final String TITLE_EXTRA = "Title";
	public static final String CACHE_EXTRA="WebCache";
	public static final String RIGHT_TEXT_EXTRA="RightText";
	public static final String CACHE_TAG="CommonWebViewActivity_CACHE";
	public static final String CACHE_DIR_SUFFIX=File.separator+"WebCache";
	WebView webView;

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_common_webview);
		webView = (WebView) findViewById(R.id.webView);
		webView.getSettings().setJavaScriptEnabled(true);
		// The cache settings are applied before loadContent, so the first load already uses them.
		if (getIntent().getBooleanExtra(CACHE_EXTRA, false)) {
			initCache();
		}
		webView.setWebChromeClient(new CommonWebChromeClient(this));
		loadContent(webView);
	}

	public void loadContent(WebView view) {
		String data = getIntent().getStringExtra(DATA_EXTRA);
		String url = getIntent().getStringExtra(URL_EXTRA);
		setHeadTitle(getIntent().getStringExtra(TITLE_EXTRA));
		// Inline HTML takes precedence over the URL. With both empty nothing is loaded; only the
		// title is set.
		if (TextUtils.isEmpty(data)) {
			if (!TextUtils.isEmpty(url)) {
				view.loadUrl(url);
			}
		} else {
			// With a null base URL, relative links in the HTML have no base to resolve against.
			view.loadDataWithBaseURL(null, data,
					"text/html", "utf-8", null);
		}
	}

	private void initCache() {
		/**缓存设置*/
		webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
		webView.getSettings().setDomStorageEnabled(true);  
		webView.getSettings().setDatabaseEnabled(true);
		
		// For example, a files dir of /data/data/app/files gives /data/data/app/files/WebCache,
		// used for both the database and the application cache.
		String cacheDirPath=getFilesDir().getAbsolutePath()+CACHE_DIR_SUFFIX;
		Log.i(CACHE_TAG, "cacheDirPath="+cacheDirPath);
		//设置数据库缓存路径
		webView.getSettings().setDatabasePath(cacheDirPath);
		
		//设置Application Caches 缓存目录
		webView.getSettings().setAppCachePath(cacheDirPath);
		
		//开启 Application Caches 功能
		webView.getSettings().setAppCacheEnabled(true);
	}
}
