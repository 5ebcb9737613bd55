/*
 * WebView with a thin horizontal progress bar laid over its top edge as a child view. The bar is
 * created and added in the constructor, and the default ChromeClient moves it on each progress
 * report and hides it once loading reaches 100.
 */
package cn.com.lanrerex.patient.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

/**
 * 顶部带加载进度条的 WebView：进度由 ChromeClient 更新，加载完成后隐藏。
 * 页面设置自己的 WebChromeClient 时应继承 ChromeClient（或 ProgressChromeClient），以保留进度显示。
 */
public class ProgressWebView extends WebView {
	private final ProgressBar progressBar;

	public ProgressWebView(Context context) {
		this(context, null);
	}

	public ProgressWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
		// Full width, 6 pixels high, placed at the top-left corner of the web view.
		progressBar.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 6, 0, 0));
		progressBar.setMax(100);
		addView(progressBar);
		setWebChromeClient(new ChromeClient());
	}

	/** 更新进度条的 WebChromeClient。 */
	public class ChromeClient extends WebChromeClient {
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			progressBar.setProgress(newProgress);
			// Any value below 100 shows the bar again, so a new page load brings it back.
			progressBar.setVisibility(newProgress >= 100 ? GONE : VISIBLE);
			super.onProgressChanged(view, newProgress);
		}
	}

	/** 同 ChromeClient，供需要接收标题的页面继承。 */
	public class ProgressChromeClient extends ChromeClient {
	}
}
