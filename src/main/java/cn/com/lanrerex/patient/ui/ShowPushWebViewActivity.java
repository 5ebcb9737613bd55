/*
 * Shows push message content in a WebView. The DataType extra picks the mode. With "data", the
 * WebURL extra is rendered directly as an HTML string. With any other value, or none, WebURL is
 * treated as an address: it is loaded, then the member's credentials are posted to the same
 * address. The Title extra becomes the header text.
 */
package cn.com.lanrerex.patient.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ProgressBar;

import cn.com.lanrerex.kkzx.base.util.HashUtil;
import cn.com.lanrerex.patient.api.SoapRequestBuilder;
import cn.com.lanrerex.patient.base.BaseActivity;
import cn.com.lanrerex.patient.common.DebugLog;

import com.lanrerex.kkol.R;

import org.apache.http.util.EncodingUtils;

public class ShowPushWebViewActivity extends BaseActivity {
	/**
	 * Intent extra keys and DataType values that callers use to start this screen.
	 */
	public final static String  EXTRA_TITLE="Title";
	public final static String EXTRA_WEB_URL="WebURL";
	public final static String EXTRA_DATA_TYPE="DataType";
	public final static String DATA_TYPE_URL="url";
	public final static String DATA_TYPE_DATA="data";

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_push_webview);
		WebView w = (WebView) findViewById(R.id.webView1);
		w.setBackgroundColor(getResources().getColor(R.color.app_background));
		ProgressBar p = (ProgressBar) findViewById(R.id.progressBar1);
		setHeadTitle(getIntent().getStringExtra(EXTRA_TITLE));
		w.setWebChromeClient(new PushWebChromeClient(this, p));
		w.setWebViewClient(new PushWebViewClient(this));
		w.getSettings().setJavaScriptEnabled(true);
		// Calling equals on the constant means a missing DataType extra falls through to URL mode
		// instead of throwing.
		if (DATA_TYPE_DATA.equals(getIntent().getStringExtra(
				EXTRA_DATA_TYPE))) {
			w.loadDataWithBaseURL(null,
					getIntent().getStringExtra(EXTRA_WEB_URL), "text/html",
					"utf-8", null);
		} else {
			// loadUrl is issued first, and postUrl then loads the same address with a form body.
			// If building that body fails, the error is logged and the plain load stays in effect.
			w.loadUrl(getIntent().getStringExtra(EXTRA_WEB_URL));

			try {
				String url = getIntent().getStringExtra(EXTRA_WEB_URL);
				String hybh = UserSession.getPatientInfo().memberId;
				String mobileNo = UserSession.getPatientInfo().phone;
				String verifyCode = SoapRequestBuilder.buildAuthString();
				// The phone number is hashed first, placed between the member id and the auth
				// string, and the whole string is hashed again.
				String encryptPwd = HashUtil.hash(hybh + HashUtil.hash(mobileNo) + verifyCode);
		
				String postData = "u.HYBH=" + hybh + "&u.EncryptPwd=" + encryptPwd + "&u.VerifyCode=" + verifyCode;
		
				
				DebugLog.printLong("请求推送消息详情：" + url);
		
				w.postUrl(url, EncodingUtils.getBytes(postData,"BASE64"));
			} catch (Exception e) {
				DebugLog.printErr("请求推送消息详情出错");
				DebugLog.logException(e);
			}
		}

	}
}
