/*
 * Opens a web payment page by POSTing a signed form to UrlConfig.alipayTradeUrl in a WebView. The
 * form is built from the passed Product, the logged-in user and a pay-type letter. The back key
 * walks WebView history, except that being on a page under UrlConfig.payCallbackUrl counts as a
 * completed payment and closes the screen. A click on any view this activity handles finishes it.
 */
package cn.com.lanrerex.patient.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import cn.com.lanrerex.kkzx.base.util.HashUtil;
import cn.com.lanrerex.patient.api.SoapRequestBuilder;
import cn.com.lanrerex.patient.base.BaseActivity;
import cn.com.lanrerex.patient.common.DebugLog;
import cn.com.lanrerex.patient.common.UrlConfig;
import cn.com.lanrerex.patient.entity.Product;
import cn.com.lanrerex.patient.util.ParseUtil;

import com.lanrerex.kkol.R;

import java.net.URLEncoder;

import org.apache.http.util.EncodingUtils;

@SuppressLint({ "SetJavaScriptEnabled", "DefaultLocale" })
public class ChongZhiWebActivity extends BaseActivity {

	private WebView webView;
	public static final String PRODUCT_EXTRA = "Product";
	public static final String PAY_TYPE_EXTRA="ZFLB";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_chongzhi_webview);
		Product product = (Product) getIntent().getSerializableExtra(PRODUCT_EXTRA);
		String payType=getIntent().getStringExtra(PAY_TYPE_EXTRA);
		webView = (WebView) findViewById(R.id.webView1);
		ProgressBar progressBar = (ProgressBar) findViewById(R.id.progressBar1);
		webView.setWebChromeClient(new WebProgressChromeClient(this,progressBar));
		webView.setWebViewClient(new ChongZhiWebViewClient(this));
		WebSettings webSettings = webView.getSettings();
		webSettings.setSupportZoom(true); // 支持缩放(适配到当前屏幕)
		webSettings.setBuiltInZoomControls(true); // 支持缩放
		webSettings.setJavaScriptEnabled(true);
		webView.setHorizontalScrollBarEnabled(true); // 设置滚动轴
		webSettings.setUseWideViewPort(true); // 将图片调整到适合webview的大小
		webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		
		try {
			// Member name and product name are URL-encoded as UTF-8; ids, timestamp, amount and
			// pay type are appended as they are.
			String str="HYBH="+UserSession.getUser().memberId+
					"&HYXM="+URLEncoder.encode(UserSession.getUser().memberName,"UTF-8")+
					"&HYYX=payer@mail.example&HYLB=M&DDSJ="+ParseUtil.currentTimestamp()+
					"&SPBH="+product.code+
					"&SPMC="+URLEncoder.encode(product.name,"UTF-8")+
					"&JE="+product.amount+
					"&ZFLB="+payType;
			// KEY is the hash of str alone, taken before SJM is appended, so the value from
			// buildGuidAuth is not part of the hashed text.
			String url=str+"&SJM="+SoapRequestBuilder.buildGuidAuth()+"&KEY="+HashUtil.hash(str);
			DebugLog.printLong("发送Web支付请求"+UrlConfig.alipayTradeUrl+"Post："+url);
			webView.postUrl(UrlConfig.alipayTradeUrl, EncodingUtils.getBytes(url, "BASE64"));  
		} catch (Exception e) {
			// A failure while building or posting is only logged, and nothing is loaded.
			DebugLog.printErr("发送Web支付请求Post出错");
			DebugLog.logException(e);
		}
		
	}

	@Override
	public void onClick(View v) {
		finish();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// This is handled only when the WebView has history; otherwise the default back handling
		// runs.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			DebugLog.printLong("返回旧URL,比较：后面这个URL是不是成功页面"+webView.getUrl());
			// This is a case-insensitive prefix match against the callback URL. A match sets
			// ChongZhiActivity.paymentCompleted and finishes instead of going back.
			if(webView.getUrl()!=null&&webView.getUrl().toUpperCase().startsWith(UrlConfig.payCallbackUrl.toUpperCase())){
				ChongZhiActivity.paymentCompleted=true;
				finish();
			}else{
				webView.goBack();
			}			
			// The key is consumed in both branches, so the default handler never sees it here.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
