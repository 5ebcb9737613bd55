/*
 * Watches navigation inside the recharge web page and reacts to two URLs. Reaching the pay
 * callback URL turns button1 into a return button wired to ReturnButtonListener. Reaching
 * alipayIndexUrl sets ChongZhiActivity.paymentCompleted and closes the activity. Every load error
 * shows a toast, and one error code also closes the page.
 */
package cn.com.lanrerex.patient.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import cn.com.lanrerex.patient.common.DebugLog;
import cn.com.lanrerex.patient.common.ToastUtil;
import cn.com.lanrerex.patient.common.UrlConfig;

import com.lanrerex.kkol.R;

class ChongZhiWebViewClient extends WebViewClient
{
	final ChongZhiWebActivity activity;
	
	ChongZhiWebViewClient(ChongZhiWebActivity chongZhiWebActivity) {
		this.activity = chongZhiWebActivity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url)
	{
		DebugLog.printLong("加载新URL,比较：后面这个URL是不是成功页面： " + url);
		// This is a case-insensitive prefix match, so anything appended after the callback URL
		// still counts. A null url skips this branch, and equalsIgnoreCase below returns false for
		// null.
		if (url != null && url.toUpperCase().startsWith(UrlConfig.payCallbackUrl.toUpperCase()))
		{
			// 充值成功的页面：按钮改为"返回我的财务"
			
			Button button = (Button) activity.findViewById(R.id.button1);
			button.setText("返回我的财务");
			button.setOnClickListener(new ReturnButtonListener(this));
			
			// The URL is loaded here and true is returned, so the WebView does not handle the same
			// navigation a second time.
			view.loadUrl(url);
			
			return true;
			
		} else if (UrlConfig.alipayIndexUrl.equalsIgnoreCase(url))
		{
			ChongZhiActivity.paymentCompleted = true;
			activity.finish();
			return true;
		}
		return super.shouldOverrideUrlLoading(view, url);
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description,String failingUrl){
		super.onReceivedError(view, errorCode, description, failingUrl);
		DebugLog.printLong("WebView加载失败：errorCode="+errorCode+",Desc="+description);
		ToastUtil.showLongToast(activity, "请求失败,请重试!");
		// Only error code -2 closes the activity. Every other code leaves the page open after the
		// toast.
		if(-2==errorCode){
			activity.finish();
		}
	}
}
