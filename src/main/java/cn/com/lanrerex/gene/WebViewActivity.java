/*
 * Shows an HTML description passed in the launching intent in a zoomable single-column WebView. A
 * title-bar caption and an optional heading come from two other string extras. The title bar's
 * back button finishes the screen, and its consultation button opens the service call dialog.
 */
package cn.com.lanrerex.gene;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import cn.com.lanrerex.gene.listener.ReportClickListener;
import cn.com.lanrerex.patient.util.ServiceCallHelper;

import com.lanrerex.kkol.R;

public class WebViewActivity extends Activity implements ReportClickListener{
	private WebView webView;
	private String description;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.csym_activity_webview);

		webView = (WebView) findViewById(R.id.webView);
		webView.getSettings().setDefaultTextEncodingName("UTF-8");
		webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		try {
			description = getIntent().getStringExtra("data_description");
		} catch (Exception e) {
			e.printStackTrace();
		}
		String des_title="";
		try {
			// getStringExtra returns null when the extra is absent, which replaces the
			// empty-string default.
			des_title = getIntent().getStringExtra("data_description_title");
		} catch (Exception e) {
			e.printStackTrace();
		}
		String textTitle = null;
		try {
			textTitle = getIntent().getStringExtra("data_webview_title");
		} catch (Exception e) {
			e.printStackTrace();
		}
		TextView textViewTitle = (TextView) findViewById(R.id.webView_title_textView);
		// The heading appears only for a non-empty title, and only if the layout contains the
		// view.
		if(textTitle!=null && textTitle.length()>0 && textViewTitle!=null){
			textViewTitle.setText(textTitle);
			textViewTitle.setVisibility(View.VISIBLE);
		}
		TextView titleText = (TextView) findViewById(R.id.titleText);
		titleText.setText(des_title);

		enableZoom(webView);
		// The description is loaded as inline HTML with no base URL, after zoom has been enabled.
		webView.loadDataWithBaseURL(null, description, "text/html", "UTF-8",
				null);
	}

	private void enableZoom(WebView webView) {
		webView.getSettings().setSupportZoom(true);
	}

	@Override
	public void btnTitleBack(View v) {
		this.finish();
	}

	@Override
	public void btnConsultation(View v) {
		ServiceCallHelper.showCallServiceDialog(this);
	}
}
