/*
 * Shows one HTML section of the report in a WebView, chosen by tab position: 2 for the
 * quality-control text, 3 for instruments, 4 for tumor science. onCreateView sets up the view for
 * that position and applies the background given earlier through setBackground. It then calls
 * bindData, which loads getContent's HTML once the main activity has a report.
 */
package cn.com.lanrerex.gene;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.common.lib.log.LogUtil;

import com.lanrerex.kkol.R;

public class WebContentFragment extends BaseTabFragment {
	private WebView webView;
	private String content;
	/**
	 * Applied only in onCreateView, so it must be set before the view is created.
	 */
	private Drawable background = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.csym_fragment_item_webview, container, false);

		webView = (WebView) rootView.findViewById(R.id.webView);
		webView.getSettings().setDefaultTextEncodingName("UTF-8");
		configureWebView(webView);

		View wrapLayout = rootView.findViewById(R.id.webView_wrap_layout);
		wrapLayout.setBackgroundDrawable(background);

		bindData();
		return rootView;
	}

	/**
	 * Zoom is enabled for every tab. Position 3 fits wide pages into a single column, position 4
	 * hides both scroll bars, and position 2 lets the view grow to its content height.
	 */
	private void configureWebView(WebView webView) {
		WebSettings settings = webView.getSettings();

		settings.setSupportZoom(true);

		if (getPosition() == 3) {
			settings.setLoadWithOverviewMode(true);
			settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		} else if (getPosition() == 4) {
			//科学肿瘤学
			webView.setVerticalScrollBarEnabled(false);
			webView.setHorizontalScrollBarEnabled(false);
		} else if (getPosition() == 2) {
			final ViewGroup.LayoutParams layoutParams = webView
					.getLayoutParams();
			layoutParams.height =  ViewGroup.LayoutParams.WRAP_CONTENT;
			webView.setLayoutParams(layoutParams);

		}
	}

	@Override
	public void bindData() {
		if (getMainActivity() != null && getMainActivity().getReport() != null) {
			loadContent(getContent());
		}
	}

	private void loadContent(String content) {
		webView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
	}

	/**
	 * For any position other than 2, 3 or 4, the result is whatever setContent stored last, or
	 * null.
	 */
	public String getContent() {
		int position = getPosition();
		if (position == 2) {
			content = getMainActivity().getReport().getReportQC();
			if (LogUtil.isEnabled())
				LogUtil.info(GeneMainActivity.class.getSimpleName(),
						"ReportQC:" + content);
		} else if (position == 3) {
			content = getMainActivity().getReport().getInstruments();
			if (LogUtil.isEnabled())
				LogUtil.info(GeneMainActivity.class.getSimpleName(),
						"getInstruments:" + content);
		} else if (position == 4) {
			content = getMainActivity().getReport()
					.getTumorScience();
			if (LogUtil.isEnabled())
				LogUtil.info(GeneMainActivity.class.getSimpleName(),
						"getTumorScience:" + content);
		}
		return content;
	}

	public void setContent(String content) {
		this.content = content;
		System.out.println("content=" + content);
	}

	public void setBackground(Drawable background) {
		this.background = background;
	}
}
