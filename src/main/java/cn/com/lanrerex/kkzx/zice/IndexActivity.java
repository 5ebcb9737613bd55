/*
 * Hosts a WebView page with JavaScript on, caching off and form saving off, loading the "webURL"
 * extra if present or else a default address. The page drives the app through a JsBridge object
 * registered as "JKZC": bridge calls finish the activity, open native screens, or post UI work
 * through handler, which is created on the main thread in onCreate. The HYBH and SBBH extras are
 * kept as non-null strings, and sharing goes through a static ShareListener supplied from outside
 * and cleared when an instance is destroyed.
 */
package cn.com.lanrerex.kkzx.zice;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import cn.com.lanrerex.kkzx.zice.base.BaseActivity;
import cn.com.lanrerex.kkzx.zice.util.ActivityUtils;

/**
 * 首页：加载网页并向其提供 JKZC 脚本接口
 */
public class IndexActivity extends BaseActivity {

	WebView webView;
	String url = cn.com.lanrerex.patient.common.UrlConfig.host("http://api.healthcheck.example/apiGene/JKZC/Index.html");
	String platform = "Android";
	String hybh;
	String sbbh;
	Handler handler;
	String errorUrl = "file:///android_asset/jkzc/error.html";

	@SuppressLint({ "JavascriptInterface", "SetJavaScriptEnabled" })
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.index_activity);
		com.lidroid.xutils.util.LogUtils.customTagPrefix = "zice";
		com.lidroid.xutils.util.LogUtils.d("onCreate");
		handler = new Handler();
		webView = (WebView) findViewById(R.id.webview);

		setRightButtonVisible(View.VISIBLE);

		WebSettings webSetting = webView.getSettings();

		webSetting.setSaveFormData(false);// 不保存表单数据
		webSetting.setJavaScriptEnabled(true);
		webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
		String webURL = getIntent().getStringExtra("webURL");
		hybh = getIntent().getStringExtra("HYBH");
		if (hybh == null)
			hybh = "";
		sbbh = getIntent().getStringExtra("SBBH");
		if (sbbh == null)
			sbbh = "";
		// A missing or empty webURL keeps the default url.
		if (!TextUtils.isEmpty(webURL)) {
			url = webURL;
			com.lidroid.xutils.util.LogUtils.d("webURL:-------------------" + url);
		}
		// Registered before loadUrl so the interface is present when the page's scripts first run.
		webView.addJavascriptInterface(new JsBridge(), "JKZC");
		webView.setWebViewClient(new IndexWebViewClient(this));
		webView.setWebChromeClient(new IndexChromeClient(this));
		webView.loadUrl(url);
	}

	/**
	 * WebView calls these methods on a background thread, not the main thread, so view work is
	 * posted to handler rather than done inline.
	 */
	class JsBridge {
		final IndexActivity activity = IndexActivity.this;

		@JavascriptInterface
		public void OnStart() {

		}

		@JavascriptInterface
		public void OnHealthPlan() {
			ActivityUtils.startActivity(IndexActivity.this,
					HealthPalyListActivity.class);
		}

		@JavascriptInterface
		public void OnDietPlan() {
			// Targets the diet screen by a class-name string with the extra "DietMainActivity" set
			// to 0, so the class is only resolved at run time.
			Intent intent2Diet = new Intent();
			intent2Diet.setClassName(IndexActivity.this,
					"cn.com.lanrerex.kkzx.DietMainActivity");
			intent2Diet.putExtra("DietMainActivity", 0);
			ActivityUtils.startActivity(IndexActivity.this, intent2Diet);
		}

		@JavascriptInterface
		public void OnAddReport(String SBBH) {
			showToast("添加报告" + SBBH);
		}

		@JavascriptInterface
		public void OnShare(String url) {
			// With no listener set, a share request from the page is dropped without notice.
			if (shareListener != null) {
				handler.post(new ShareAppRunnable(this, url));
			}
		}

		@JavascriptInterface
		public void onBackPress() {
			finish();
		}

		@JavascriptInterface
		public void OnFinish() {
			finish();
		}

		@JavascriptInterface
		public void HideKeyboard() {
			((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
					.hideSoftInputFromWindow(webView.getWindowToken(), 0);
		}

		@JavascriptInterface
		public void HideHttping() {
			handler.post(new HideIndexProgressRunnable2(this));
		}

		@JavascriptInterface
		public void ShowHttping() {
			handler.post(new ShowIndexProgressRunnable(this));
		}

		@JavascriptInterface
		public void TestAngin(String url) {
			com.lidroid.xutils.util.LogUtils.d("webURL:-------------------" + url);
			handler.post(new LoadIndexUrlRunnable(this, url));
		}
	}

	@Override
	public void onClickHeadRight(View v) {
		startActivity(new Intent(this, HealthPalyListActivity.class));
	}

	public interface ShareListener {
		public void onShare(Activity context, String orgDwbm, String dwbm,
				String health_id, String platform);
	}

	/**
	 * Static, so a single listener is shared by every instance; it must be set before the page
	 * calls OnShare.
	 */
	static ShareListener shareListener;

	public static void setShareListener(ShareListener shareListener) {
		IndexActivity.shareListener = shareListener;
	}

	public static boolean isShareListenerNull() {
		return shareListener == null;
	}

	@Override
	protected void onDestroy() {
		// Any instance being destroyed clears the shared listener, so it has to be set again
		// before later shares work.
		shareListener = null;
		super.onDestroy();
	}

}
